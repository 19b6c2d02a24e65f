package unnamed;

public final class MessageProgressResetRunnable implements Runnable {
    public final MessageProgressListener target;

    public MessageProgressResetRunnable(MessageProgressListener target) {
        this.target = target;
    }

    @Override
    public final void run() {
        // Sends a progress update with -1 for both values and null in the first argument.
        this.target.onProgress(null, -1, -1, false);
    }
}
