package unnamed;

import android.view.View;

import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.model.MessageModel;

/**
 * Passes a click to the adapter's action listener, with the position, message and holder.
 */
public final class MessageAdapterClickListener implements View.OnClickListener {
    public final MessageAdapter.MessageViewHolder holder;

    public MessageAdapterClickListener(MessageAdapter.MessageViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        MessageAdapter.MessageViewHolder messageViewHolder = holder;
        MessageAdapter.OnMessageActionListener onMessageActionListener = messageViewHolder.adapter.actionListener;
        // With no listener set, the click is ignored.
        if (onMessageActionListener != null) {
            // Position is read at click time. The listener is cast to
            // ComposeFragment.MessageActionHandler, so any other implementation throws
            // ClassCastException.
            int position = messageViewHolder.getAdapterPosition();
            MessageModel message = messageViewHolder.message;
            ((ComposeFragment.MessageActionHandler) onMessageActionListener).onMessageClick(position, message, messageViewHolder);
        }
    }
}
