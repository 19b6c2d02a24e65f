package unnamed;

/** State of the send button: idle, or waiting for a send to finish. */
public enum ComposeStatus {
    defaultStatus, loadingStatus
}
