package unnamed;

import android.view.View;

import com.pelbenix.messenger.demo.cell.BaseCell;

/**
 * A tap on a message's own content view (for example an animated emoji) counts as a tap on the
 * cell.
 */
public final class CellContentClickListener implements View.OnClickListener {
    public final MessageCellViews views;

    public CellContentClickListener(MessageCellViews views) {
        this.views = views;
    }

    @Override
    public void onClick(View view) {
        BaseCell cell = views.cell;
        if (cell.listener != null) {
            cell.listener.onCellClick(cell);
        }
    }
}
