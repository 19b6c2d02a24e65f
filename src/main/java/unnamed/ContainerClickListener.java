/*
 * The tapped cell's adapter and position are read at click time, not at bind time, so the id that
 * is toggled matches the row shown now.
 */
package unnamed;

import android.view.View;

/**
 * A tap on a SearchResultAdapter cell toggles that chatroom in the dialog's selection.
 */
public final class ContainerClickListener implements View.OnClickListener {
    public final SearchResultAdapter.ChatroomViewHolder holder;

    public ContainerClickListener(SearchResultAdapter.ChatroomViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        SearchResultAdapter adapter = (SearchResultAdapter) holder.getBindingAdapter();
        int position = holder.getAdapterPosition();
        // RecyclerView gives -1 for a holder that is no longer bound, and the size check guards
        // against a position left over after the list shrank.
        if (adapter != null && position != -1 && position < adapter.chatroomIds.size()) {
            adapter.selection.toggleSelection(adapter.chatroomIds.get(position));
        }
    }
}
