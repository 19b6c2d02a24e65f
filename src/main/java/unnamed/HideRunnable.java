/*
 * Runnable that hides the target's dialog when it runs, leaving the dialog alone if it is not
 * visible.
 */
package unnamed;

public final class HideRunnable implements Runnable {
    public final AdminRequestCallback target;

    @Override
    public final void run() {
        AdminRequestCallback target = this.target;
        if (target.dialog.isVisible()) {
            target.dialog.setShown(false);
        }
    }

    public HideRunnable(AdminRequestCallback target) {
        this.target = target;
    }
}
