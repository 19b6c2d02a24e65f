/*
 * Runnable that dismisses the share popup of the fragment reached through the callback's click
 * listener and then resets that fragment's shareState to zero.
 */
package unnamed;

public final class ResetStateRunnable implements Runnable {
    public final ShareCallback state;

    @Override
    public final void run() {
        ShareCallback state = this.state;
        state.clickListener.fragment.popup.dismiss(true);
        state.clickListener.fragment.shareState = 0;
    }

    public ResetStateRunnable(ShareCallback state) {
        this.state = state;
    }
}
