/*
 * Applies a new member list to a chat screen on whatever thread runs it. It hides the status view,
 * then either refreshes the adapter already attached to the controller or builds a ChatInfo
 * adapter from the list and attaches it.
 */
package unnamed;

import android.view.View;

import java.util.List;

public final class AdapterUpdateTask implements Runnable {
    public final ChatInputController owner;
    public final List items;

    public AdapterUpdateTask(ChatInputController owner, List items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public final void run() {
        ChatInputController this$0 = owner;
        List items = this.items;

        // Hide the status view, then refresh the adapter or create it
        this$0.binding.statusView.setVisibility(View.GONE);

        // The items list is used only when no adapter exists yet; an existing adapter is just told
        // its data changed.
        if (this$0.adapter != null) {
            this$0.adapter.notifyDataSetChanged();
        } else {
            // The new adapter is kept on the controller before it is attached, so a later run
            // takes the refresh branch.
            this$0.adapter = new ChatInfo(BaseFragment.accountId, this$0.chat, -1L, items);
            this$0.binding.recyclerView.setAdapter(this$0.adapter);
        }
    }
}
