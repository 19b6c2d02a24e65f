package unnamed;

import android.view.View;

public final class MessageAdapterLongClickListener implements View.OnLongClickListener {
    public final MessageAdapter.MessageViewHolder holder;

    @Override
    public final boolean onLongClick(View view) {
        var holder = this.holder;

        // Actions show only when the adapter listener accepts the long press; true is returned
        // either way, so the long click always counts as consumed.
        if (holder.getAdapter().actionListener.onItemLongClick(holder.getAdapterPosition(), holder.message)) {
            try {
                holder.showActions(null);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return true;
    }

    public MessageAdapterLongClickListener(MessageAdapter.MessageViewHolder holder) {
        this.holder = holder;
    }
}
