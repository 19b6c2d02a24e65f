package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Paging of ChatroomSearchDialog's results: the next page of the current query is asked for when
 * the list nears its end.
 */
public final class ChatroomScrollListener extends EndlessScrollListener {
    public final ChatroomSearchDialog dialog;

    public ChatroomScrollListener(ChatroomSearchDialog dialog, GridLayoutManager layoutManager) {
        super(layoutManager);
        this.dialog = dialog;
    }

    @Override
    public void loadNextPage(int page, int totalItemCount, RecyclerView view) {
        String query = dialog.searchField.getText() != null ? dialog.searchField.getText().toString() : "";
        ChatroomManager manager = ChatroomManager.getInstance(dialog.accountId);
        manager.searchGroups(page, manager.priority, query, new ListChangeListener(dialog));
    }

    @Override
    public void handleScrollState(RecyclerView recyclerView, int newState) {
    }
}
