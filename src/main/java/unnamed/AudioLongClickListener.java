/*
 * Passes a long press on an audio row to the selection listener's toggleSelection and rebinds the
 * row when that returns true.
 */
package unnamed;

import android.view.View;

public final class AudioLongClickListener implements View.OnLongClickListener {
    public final MediaGridAdapter.AudioViewHolder holder;

    public AudioLongClickListener(MediaGridAdapter.AudioViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View view) {
        if (holder.mediaGridAdapter.selectionListener.toggleSelection(holder.getAdapterPosition(), holder.message)) {
            try {
                holder.bindMessage(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Returns true whatever the listener answered, so Android treats the long press as
        // consumed and fires no click after it.
        return true;
    }
}
