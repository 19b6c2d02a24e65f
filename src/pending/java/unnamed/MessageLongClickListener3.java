/*
 * Long-press handler for a media grid cell. The adapter's listener gets the position and message,
 * and when it returns true the cell's selection display is refreshed.
 */
package unnamed;

import android.view.View;

public final class MessageLongClickListener3 implements View.OnLongClickListener {
    public final MediaGridAdapter.ImageViewHolder holder;

    public MessageLongClickListener3(MediaGridAdapter.ImageViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View view) {
        MediaGridAdapter.ImageViewHolder imageViewHolder = this.holder;
        // The outer listener must be a MediaListFragment.MediaItemListener, or the cast fails.
        if (((MediaListFragment.MediaItemListener) imageViewHolder.outer.listener).onItemLongClick(imageViewHolder.getAdapterPosition(), imageViewHolder.message)) {
            try {
                // Failures while updating selection are printed and ignored.
                imageViewHolder.updateSelection(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The long press is always reported as consumed.
        return true;
    }
}
