package unnamed;

/**
 * Error of a download or of a request to the download manager; value is the stored code.
 */
public enum DownloadEvent {
    NONE(0),
    NO_STORAGE_SPACE(6),
    NO_NETWORK_CONNECTION(7),
    REQUEST_DOES_NOT_EXIST(23),
    ENQUEUE_NOT_SUCCESSFUL(24),
    UNKNOWN(-1);

    public final int value;

    DownloadEvent(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    private Throwable throwable;

    public Throwable getThrowable() {
        return throwable;
    }

    public void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }
}
