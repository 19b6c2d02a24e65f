package unnamed;

import android.view.View;

/**
 * Sends a click to PollEditHolder using the holder's outer reference.
 */
public final class ClickForwarder implements View.OnClickListener {
    public final PollEditHolder.ItemViewHolder owner;

    public ClickForwarder(PollEditHolder.ItemViewHolder holder) {
        this.owner = holder;
    }

    @Override
    public final void onClick(View view) {
        PollEditHolder.handleClick(this.owner.outer);
    }
}
