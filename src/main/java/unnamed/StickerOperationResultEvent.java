package unnamed;

/**
 * Posted when adding, removing or reordering a sticker pack finishes; message explains a
 * failure.
 */
public class StickerOperationResultEvent {
    public final boolean success;
    public final String message;

    public StickerOperationResultEvent(boolean success, String message) {
        this.success = success;
        this.message = message;
    }
}
