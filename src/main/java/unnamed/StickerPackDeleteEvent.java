/*
 * Mutable event holding a file name, success flag and error message.
 */
package unnamed;

public class StickerPackDeleteEvent {
    public String fileName;
    public boolean success;
    public String errorMessage;
}
