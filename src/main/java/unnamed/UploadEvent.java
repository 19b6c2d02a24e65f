package unnamed;

/**
 * A mutable event. The no-arg constructor leaves uploadId and exception null and progress and status at 0.
 */
public class UploadEvent {

    public MediaItem2 mediaItem;
    public String uploadId;
    public float progress;
    public Exception exception;
    public int status;
    public String responseBody;

    public UploadEvent(String uploadId) {
        this.uploadId = uploadId;
    }

    public UploadEvent() {
    }


}
