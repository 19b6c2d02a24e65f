package unnamed;

/**
 * A mutable event. The no-arg constructor leaves key and error null and progress and code at 0.
 */
public class UploadEvent {

    public MediaItem2 result;
    public String key;
    public float progress;
    public Exception error;
    public int code;
    public String message;

    public UploadEvent(String key) {
        this.key = key;
    }

    public UploadEvent() {
    }


}
