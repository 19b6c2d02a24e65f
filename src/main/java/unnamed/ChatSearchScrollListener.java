package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** Loads the next page of contacts (offset = rows shown) when the list is scrolled to its end. */
public final class ChatSearchScrollListener extends RecyclerView.OnScrollListener {
    public final ChatSearchFragment fragment;

    public ChatSearchScrollListener(ChatSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy <= 0 || fragment.loading) {
            return;
        }
        int count = fragment.items.size();
        if (count > 0 && fragment.layoutManager.findLastVisibleItemPosition() >= count - 1) {
            fragment.loadPage(count, fragment.searchQuery);
        }
    }
}
