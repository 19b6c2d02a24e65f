package unnamed;

import android.view.View;

/**
 * The "add option" row of a poll: a tap adds an option to the poll being edited.
 */
public final class ClickForwarder implements View.OnClickListener {
    public final PollEditHolder.PollOptionsAdapter owner;

    public ClickForwarder(PollEditHolder.PollOptionsAdapter holder) {
        this.owner = holder;
    }

    @Override
    public final void onClick(View view) {
        PollEditHolder.addOption(this.owner.dialog);
    }
}
