package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class ContactListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final ContactListFragment parent;

    public ContactListRefreshListener(ContactListFragment fragment) {
        this.parent = fragment;
    }

    /**
     * Reloads the white list, then shows the refresh spinner; nothing here turns it off.
     */
    @Override
    public final void onRefresh() {
        ContactsController.getInstance(BaseFragment.accountId).loadWhiteList();
        SwipeRefreshLayout swipeRefreshLayout = this.parent.swipeRefreshLayout;
        swipeRefreshLayout.setRefreshing(true);
    }
}
