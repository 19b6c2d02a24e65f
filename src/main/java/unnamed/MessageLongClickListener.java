/*
 * Handles a long press on a media grid item by asking the grid's selection listener to toggle the
 * item at the holder's adapter position.
 */
package unnamed;

import android.view.View;

import com.pelbenix.messenger.model.MessageModel;

public final class MessageLongClickListener implements View.OnLongClickListener {
    public final MediaGridAdapter.VideoViewHolder holder;

    public MessageLongClickListener(MediaGridAdapter.VideoViewHolder messageViewHolderBase) {
        this.holder = messageViewHolderBase;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        MediaGridAdapter.VideoViewHolder messageViewHolderBase = this.holder;
        ChatMediaFragment.SelectionListener listener = messageViewHolderBase.mediaGridAdapter.selectionListener;
        int adapterPosition = messageViewHolderBase.getAdapterPosition();
        MessageModel message = messageViewHolderBase.message;
        // Selection is refreshed only when the listener accepts the long click.
        if (listener.toggleSelection(adapterPosition, message)) {
            try {
                // Rebinds the holder with null. Any exception is printed and swallowed, so the
                // long press is still reported as handled.
                messageViewHolderBase.bindMessage(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Always returns true, which consumes the long press, so Android sends no click for it.
        return true;
    }
}
