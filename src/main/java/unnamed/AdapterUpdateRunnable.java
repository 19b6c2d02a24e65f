/*
 * Swaps a ChatListFragment2's list to the given items, or to its done-button state when the list
 * is empty, then hooks read-on-scroll marking onto its recycler view.
 */
package unnamed;

import android.view.View;

import java.util.List;

public final class AdapterUpdateRunnable implements Runnable {
    public final ChatListFragment2 manager;
    public final List items;

    @Override
    public final void run() {
        ChatListFragment2 manager = this.manager;
        List items = this.items;
        // A new ContactListAdapter is built on every non-empty run and stored in
        // manager.presenter, replacing the previous one; an empty list leaves whatever adapter was
        // already set.
        if (items.size() > 0) {
            manager.presenter = new ContactListAdapter(BaseFragment.accountId, manager, items);
            manager.binding.recyclerView.setAdapter(manager.presenter);
            manager.binding.doneButton.setVisibility(View.GONE);
            manager.binding.frameLayout.setVisibility(View.VISIBLE);
        } else {
            manager.binding.doneButton.setVisibility(View.VISIBLE);
            manager.binding.frameLayout.setVisibility(View.GONE);
        }
        SubscriptionManager.getInstance(BaseFragment.accountId).markReadOnScroll(manager.binding.recyclerView, manager.layoutManager, null);
    }

    public AdapterUpdateRunnable(ChatListFragment2 manager, List items) {

        this.manager = manager;
        this.items = items;
    }
}
