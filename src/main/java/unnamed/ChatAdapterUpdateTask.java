/*
 * Runnable that pushes a new item list into a GroupListFragment's recycler view, but only while
 * the fragment is visible. It creates a GroupMembersAdapter on first use, or when the view has no
 * adapter. Otherwise it replaces the contents of the existing adapter's displayItems and allItems
 * with the list. Afterwards it hands the recycler view and layout manager to the account's
 * SubscriptionManager for mark-read-on-scroll.
 */
package unnamed;

import java.util.List;

public final class ChatAdapterUpdateTask implements Runnable {
	public final GroupListFragment fragment;

	public final List items;

	public ChatAdapterUpdateTask(GroupListFragment fragment, List items) {
		this.fragment = fragment;
		this.items = items;
	}

	@Override
	public final void run() {
		GroupListFragment fragment = this.fragment;
		List items = this.items;

		// When the fragment is not visible, nothing happens and the list is dropped.
		if (fragment.isVisible()) {
			fragment.toggleListVisibility(false);

			if (fragment.adapter == null || fragment.binding.recyclerView.getAdapter() == null) {
				GroupMembersAdapter newAdapter = new GroupMembersAdapter(BaseFragment.accountId, fragment, items);
				fragment.adapter = newAdapter;
				fragment.binding.recyclerView.setAdapter(newAdapter);
			} else if (items.size() > 0) {
				GroupMembersAdapter messageAdapter = fragment.adapter;
				int oldSize = messageAdapter.displayItems.size();
				messageAdapter.displayItems.clear();;
				messageAdapter.displayItems.addAll(items);
				messageAdapter.notifyItemRangeInserted(oldSize, messageAdapter.displayItems.size() - oldSize);
				messageAdapter.allItems.clear();
				// allItems is refilled from displayItems, so both end up holding the same items.
				messageAdapter.allItems.addAll(messageAdapter.displayItems);
				items.size();
				messageAdapter.displayItems.size();
				fragment.adapter.notifyDataSetChanged();
			}

			SubscriptionManager subscriptionManager = SubscriptionManager.getInstance(BaseFragment.accountId);
			subscriptionManager.markReadOnScroll(fragment.binding.recyclerView, fragment.layoutManager, null);
		}
	}
}
