/*
 * Hands a loaded contact list to the dialogs fragment: it clears the loading flag, makes and
 * attaches the list adapter on first use, appends the contacts and hides the loading indicators.
 */
package unnamed;

import android.view.View;

import java.util.List;

public final class ContactsLoadedRunnable implements Runnable {
    public final DialogsFragment fragment;
    public final List<UserContact> contacts;

    public ContactsLoadedRunnable(DialogsFragment fragment, List<UserContact> contacts) {
        this.fragment = fragment;
        this.contacts = contacts;
    }

    @Override
    public void run() {
        fragment.loading = false;
        // The adapter is built once and then reused, so later runs only add rows to it.
        if (fragment.contactsAdapter == null) {
            fragment.contactsAdapter = new MessageListAdapter(DialogsFragment.accountId, fragment.mainActivity, fragment.loadingView);
            fragment.contactsAdapter.fragment = fragment;
            // Without a recycler view yet, the adapter is kept on the fragment but not attached.
            if (fragment.recyclerView != null) {
                fragment.recyclerView.setAdapter(fragment.contactsAdapter);
            }
        }
        fragment.contactsAdapter.messages.addAll(contacts);
        fragment.contactsAdapter.notifyDataSetChanged();
        if (fragment.loadingView != null) {
            fragment.loadingView.setVisibility(View.GONE);
        }
        if (fragment.refreshLayout != null) {
            fragment.refreshLayout.setRefreshing(false);
        }
    }
}
