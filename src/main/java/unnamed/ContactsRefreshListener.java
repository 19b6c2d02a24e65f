/*
 * A swipe-to-refresh pull asks the ContactsController of the static DialogsFragment.accountId to
 * sync contacts; runnables such as ContactsUpdatedRunnable stop the spinner.
 */
package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class ContactsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final DialogsFragment fragment;

    public ContactsRefreshListener(DialogsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        ContactsController.getInstance(DialogsFragment.accountId).syncContacts();
    }
}
