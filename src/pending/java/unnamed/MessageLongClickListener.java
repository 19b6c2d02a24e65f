package unnamed;

import android.view.View;

import com.pelbenix.messenger.model.MessageModel;

/**
 * A long press starts selection and always consumes the event.
 */
public final class MessageLongClickListener implements View.OnLongClickListener {
    public final MediaGridAdapter.MessageViewHolderBase holder;

    public MessageLongClickListener(MediaGridAdapter.MessageViewHolderBase messageViewHolderBase) {
        this.holder = messageViewHolderBase;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        MediaGridAdapter.MessageViewHolderBase messageViewHolderBase = this.holder;
        MediaListController.Listener listener = messageViewHolderBase.mediaGridAdapter.chatListener;
        int adapterPosition = messageViewHolderBase.getAdapterPosition();
        MessageModel message = messageViewHolderBase.message;
        // Selection is refreshed only when the listener accepts the long click; the listener must
        // be a ListenerImpl or the cast fails.
        if (((MediaListController.ListenerImpl) listener).onItemLongClick(adapterPosition, message)) {
            try {
                messageViewHolderBase.updateSelection(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Returns true even when the listener declines, so no plain click follows.
        return true;
    }
}
