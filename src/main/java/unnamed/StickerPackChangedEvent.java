/*
 * Mutable event holding a package name and a stickers-downloaded flag.
 */
package unnamed;

public class StickerPackChangedEvent {
    public String packageName;
    public boolean stickerDownloaded;
}
