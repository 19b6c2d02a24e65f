/*
 * Handles a tap on a file cell of the media grid. It hands the cell's adapter position and message
 * to the adapter's selection listener, and when that returns true it rebinds the cell; any error
 * from the rebind is printed rather than thrown.
 */
package unnamed;

import android.view.View;

public final class FileClickListener implements View.OnClickListener {
    public final MediaGridAdapter.FileViewHolder holder;

    public FileClickListener(MediaGridAdapter.FileViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        if (holder.mediaGridAdapter.selectionListener.onItemClick(holder.getAdapterPosition(), holder.message)) {
            try {
                holder.bindMessage(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
