package unnamed;

import java.util.List;

public final class AdapterUpdateRunnable implements Runnable {
    public final ChatListFragment2 manager;
    public final List items;

    @Override
    public final void run() {
        ChatListFragment2 manager = this.manager;
        List items = this.items;
        if (items.size() > 0) {
            manager.presenter = new ChatListAdapter(BaseFragment.accountId, manager, items);
            manager.binding.recyclerView.setAdapter(manager.presenter);
            // 8 is View.GONE and 0 is View.VISIBLE.
            manager.binding.emptyView.setVisibility(8);
            manager.binding.listContainer.setVisibility(0);
        } else {
            manager.binding.emptyView.setVisibility(0);
            manager.binding.listContainer.setVisibility(8);
        }
        // Runs in both branches, so the scroll position is attached even when the list is empty.
        ScrollPositionManager.getInstance(BaseFragment.accountId).attach(manager.binding.recyclerView, manager.layoutManager, null);
    }

    public AdapterUpdateRunnable(ChatListFragment2 manager, List items) {

        this.manager = manager;
        this.items = items;
    }
}
