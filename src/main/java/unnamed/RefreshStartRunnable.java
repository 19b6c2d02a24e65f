/*
 * Runnable that sets the dialogs fragment's refreshLayout to refreshing when run; it never
 * switches it off.
 */
package unnamed;

public final class RefreshStartRunnable implements Runnable {
    public final DialogsFragment fragment;

    public RefreshStartRunnable(DialogsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshLayout.setRefreshing(true);
    }
}
