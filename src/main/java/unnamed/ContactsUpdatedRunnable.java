/*
 * Stops the dialogs fragment's refresh spinner; refreshLayout must already exist when this runs.
 */
package unnamed;

public final class ContactsUpdatedRunnable implements Runnable {
    public final DialogsFragment fragment;

    public ContactsUpdatedRunnable(DialogsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshLayout.setRefreshing(false);
    }
}
