package unnamed;

import android.view.View;

public final class SelectLongClickListener implements View.OnLongClickListener {
    public final ContactItemAdapter adapter;

    public final ContactItemAdapter.ContactsViewHolder viewHolder;

    public final int position;

    public SelectLongClickListener(final ContactItemAdapter adapter, final ContactItemAdapter.ContactsViewHolder viewHolder, final int position) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.position = position;
    }

    /**
     * Called when a view has been clicked and held.
     *
     * @param v The view that was clicked and held.
     * @return true if the callback consumed the long click, false otherwise.
     */
    @Override
    public final boolean onLongClick(final View v) {
        AppUtils.handleLongClick(v.getContext(), viewHolder.binding.content,
            adapter.items.get(position));
        return true;
    }
}
