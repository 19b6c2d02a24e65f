/*
 * Contacts callback that hands the loaded list to ChatListFragment2 through an
 * AdapterUpdateRunnable posted to the UI thread with no delay.
 */
package unnamed;

import java.util.List;

public final class ItemsLoadedListener
        implements ContactsController.ContactsCallback {
    public final ChatListFragment2 owner;


    public ItemsLoadedListener(ChatListFragment2 fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onContactsLoaded(List<UserContact> contactChatItems) {
        ChatListFragment2 owner = this.owner;
        // Throws NullPointerException early if the fragment is null.
        owner.getClass();

        AppUtils.runOnUiThread(new AdapterUpdateRunnable(owner, contactChatItems), 0);
    }
}
