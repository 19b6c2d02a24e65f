package unnamed;

import android.widget.CompoundButton;

public final class CheckedChangeListener4 implements CompoundButton.OnCheckedChangeListener
{
    public final CheckableListAdapter.ItemViewHolder holder;

    /**
     * Stores the new state on the item at the holder's current adapter position. The selection is
     * then flagged as changed only when a listener is set.
     */
    @Override
    public final void onCheckedChanged(final CompoundButton compoundButton, final boolean checked) {
        final CheckableListAdapter.ItemViewHolder itemViewHolder = this.holder;
        itemViewHolder.adapter.items.get(itemViewHolder.getAdapterPosition()).checked = checked;
        final ConfigHolder2 listener = itemViewHolder.adapter.listener;
        if (listener != null) {
            listener.config.setSelectionChanged(true);
        }
    }

    public CheckedChangeListener4(final CheckableListAdapter.ItemViewHolder holder) {
        this.holder = holder;
    }
}
