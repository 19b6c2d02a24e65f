package unnamed;

public final class ResetStateRunnable implements Runnable {
    public final ShareCallback state;

    @Override
    public final void run() {
        ShareCallback state = this.state;
        // Dismissal comes before the status reset to 0.
        state.this$1.this$0.popup.dismiss(true);
        state.this$1.this$0.status = 0;
    }

    public ResetStateRunnable(ShareCallback state) {
        this.state = state;
    }
}
