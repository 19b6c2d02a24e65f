/*
 * Sends a long press on a message cell's view to the listener of the cell that the
 * MessageCellViews holder points at.
 */
package unnamed;

import android.view.View;

import com.pelbenix.messenger.demo.cell.BaseCell;

/**
 * Forwards a long press to the cell's listener.
 */
public final class BaseCellLongClickListener implements View.OnLongClickListener {
    public final MessageCellViews holder;

    public BaseCellLongClickListener(MessageCellViews cellHolder) {
        this.holder = cellHolder;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        BaseCell baseCell = this.holder.cell;
        baseCell.listener.onCellLongPress(baseCell);
        // Returning true consumes the long press, so the view does not also report it as a click.
        return true;
    }
}
