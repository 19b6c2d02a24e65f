/*
 * Toggles selection of the item at the holder's current position and calls bindMessage(null) when
 * the listener reports a change. It always returns true, so the long press is consumed and no
 * click follows it.
 */
package unnamed;

import android.view.View;

public final class ImageLongClickListener implements View.OnLongClickListener {
    public final MediaGridAdapter.ImageViewHolder holder;

    public ImageLongClickListener(MediaGridAdapter.ImageViewHolder holder) {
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
        return true;
    }
}
