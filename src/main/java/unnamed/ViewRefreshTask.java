/*
 * Runnable that hides the soft keyboard for the lock-screen dialog fragment's view, taking the
 * view as it is when the task runs.
 */
package unnamed;

public final class ViewRefreshTask implements Runnable {
    public final LockScreenDialogFragment fragment;

    public ViewRefreshTask(LockScreenDialogFragment lockScreenDialogFragment) {
        this.fragment = lockScreenDialogFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AppUtils.hideKeyboard(this.fragment.getView());
    }
}
