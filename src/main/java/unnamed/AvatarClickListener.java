package unnamed;

import android.view.View;

import com.pelbenix.messenger.demo.cell.ConversationCell;

public class AvatarClickListener implements View.OnClickListener {

    public final ConversationCell cell;

    public AvatarClickListener(ConversationCell cell) {
        this.cell = cell;
    }

    @Override
    public void onClick(View v) {
        // The cell's listener must be a ConversationListener, or the cast throws
        // ClassCastException.
        ConversationCell.ConversationCellListener l = cell.listener;
        l.onAvatarClick(cell);
    }
}
