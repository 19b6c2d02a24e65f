package unnamed;

import android.widget.CompoundButton;

public final class CacheItemCheckedChangeListener implements CompoundButton.OnCheckedChangeListener
{
    public final ItemAdapter.ItemViewHolder holder;

    /**
     * Stores the new state on the item at the holder's current adapter position. The fragment
     * then recounts the selected size only when a listener is set.
     */
    @Override
    public final void onCheckedChanged(final CompoundButton compoundButton, final boolean checked) {
        final ItemAdapter.ItemViewHolder itemViewHolder = this.holder;
        itemViewHolder.adapter.items.get(itemViewHolder.getAdapterPosition()).checked = checked;
        final ClearCacheFragmentHolder listener = itemViewHolder.adapter.listener;
        if (listener != null) {
            listener.config.updateSelectedSize(true);
        }
    }

    public CacheItemCheckedChangeListener(final ItemAdapter.ItemViewHolder holder) {
        this.holder = holder;
    }
}
