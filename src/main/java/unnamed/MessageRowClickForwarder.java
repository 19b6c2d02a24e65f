package unnamed;

import android.view.View;

/**
 * Passes a click on to the holder's container, so both share its click handling.
 */
public final class MessageRowClickForwarder implements View.OnClickListener {

    public MessageRowClickForwarder(MessageListAdapter.MessageViewHolder messageviewholder) {
        holder = messageviewholder;
    }

    @Override
    public final void onClick(View view) {
        MessageListAdapter.MessageViewHolder messageviewholder = holder;
        messageviewholder.binding.container.callOnClick();
    }

    public final MessageListAdapter.MessageViewHolder holder;
}
