/*
 * Toggles whether the tapped row's adapter position is in the owner's selection list, then asks
 * the adapter to redraw that row.
 */
package unnamed;

import android.view.View;

import java.util.List;

public final class SelectionToggleListener implements android.view.View.OnClickListener {
    public final SelectableAdapter.ViewHolder holder;

    public SelectionToggleListener(SelectableAdapter.ViewHolder itemViewHolder) {
        this.holder = itemViewHolder;
    }

    @Override
    public final void onClick(View view) {
        if (this.holder.owner.selectedPositions.contains(this.holder.getAdapterPosition())) {
            List<Integer> list = this.holder.owner.selectedPositions;
            // Removing at the index that indexOf returns removes the matching Integer value;
            // passing the position int straight to remove would instead drop whatever element sits
            // at that index.
            list.remove(list.indexOf(Integer.valueOf(this.holder.getAdapterPosition())));
        } else {
            this.holder.owner.selectedPositions.add(Integer.valueOf(this.holder.getAdapterPosition()));
        }
        // Redraws only the toggled row so that it can show its new selection state.
        this.holder.owner.notifyItemChanged(this.holder.getAdapterPosition());
    }
}
