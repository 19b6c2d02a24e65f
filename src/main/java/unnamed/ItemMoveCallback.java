/*
 * Restricts ItemTouchHelper to vertical drags with no swipe and forwards each drag phase to the
 * adapter. Pick-up comes from onSelectedChanged, each swap from onMove, and the drop from
 * clearView. A SwipeViewHolder also gets onSelected at pick-up and onClearView at drop.
 */
package unnamed;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Drags rows up and down: the adapter hears the row picked up (onPageSelected), each step of the
 * move (onPageScrolled) and the position it is dropped at (onPageScrollStateChanged).
 */
public class ItemMoveCallback extends ItemTouchHelper.Callback {
    public final PageChangeListener adapter;

    public ItemMoveCallback(PageChangeListener adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // Long press does not start a drag, so a drag begins only when other code calls
        // ItemTouchHelper.startDrag.
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Both positions are read before the swap; for example, dragging row 2 over row 3 reports
        // (2, 3). Returning true tells ItemTouchHelper the move took place.
        adapter.onPageScrolled(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // When a drag ends, ItemTouchHelper calls this with a null holder and ACTION_STATE_IDLE,
        // so only a pick-up reaches the adapter here.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder != null) {
            adapter.onPageSelected(viewHolder.getAdapterPosition());
            if (viewHolder instanceof SwipeViewHolder)
                ((SwipeViewHolder) viewHolder).onSelected();
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (viewHolder instanceof SwipeViewHolder)
            ((SwipeViewHolder) viewHolder).onClearView();
        // Runs after super.clearView has reset the dragged view. The position can be
        // RecyclerView.NO_POSITION if the row was unbound meanwhile.
        adapter.onPageScrollStateChanged(viewHolder.getAdapterPosition());
    }
}
