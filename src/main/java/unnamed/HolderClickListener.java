/*
 * Moves the adapter's single selection to the clicked holder's row. It then redraws the new row
 * and, unless nothing was selected before (-1), the old one as well.
 */
package unnamed;

import android.view.View;

public final class HolderClickListener implements View.OnClickListener {

    public final SingleSelectionAdapter.ViewHolder holder;


    public HolderClickListener(SingleSelectionAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        int hasBeenSelected = holder.adapter.selectedPosition;
        holder.adapter.selectedPosition = holder.getAdapterPosition();
        // Clicking the already-selected row redraws that row twice.
        holder.adapter.notifyItemChanged(holder.adapter.selectedPosition);
        if (hasBeenSelected != -1) {
            holder.adapter.notifyItemChanged(hasBeenSelected);
        }

    }
}
