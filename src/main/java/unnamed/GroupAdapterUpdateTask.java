package unnamed;

import android.view.View;

import java.util.List;

public class GroupAdapterUpdateTask implements Runnable {
    public GroupAdapterUpdateTask(GroupFragment owner, List items) {
        this.owner = owner;
        this.items = items;
    }

    public final GroupFragment owner;
    public final List items;

    @Override
    public void run() {
        // Hides the loading view before the list is shown.
        owner.binding.loadingView.setVisibility(View.GONE);
        if (owner.subscription == null) {
            // Only the first run builds the adapter from items; later runs just refresh it, and
            // their items are not passed on.
            owner.subscription = new ChatInfo(AccountConfig.accountId, owner.activity, owner.categoryId, items);
            owner.binding.recyclerView.setAdapter(owner.subscription);
        } else {
            owner.subscription.notifyDataSetChanged();
        }
        // Shows the selection count in parentheses, e.g. "(3)".
        owner.binding.countText.setText("(" + owner.subscription.selectedIds.size() + ")");
    }
}
