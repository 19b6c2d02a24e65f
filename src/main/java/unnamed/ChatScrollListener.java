/*
 * Loads group members a page at a time for a GroupFragment. The loadNextPage override records the
 * requested page on the registry's chat room with id 2. It then asks ChatroomManager for that
 * page, and each batch of ids that comes back is handed to a GroupAdapterUpdateTask posted on the
 * UI thread.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.view.WrapLinearLayoutManager;

import java.util.List;

public class ChatScrollListener extends EndlessScrollListener {
    public final GroupFragment owner;

    public ChatScrollListener(GroupFragment context, WrapLinearLayoutManager layoutManager) {
        super(layoutManager);
        this.owner = context;
    }

    @Override
    public void handleScrollState(RecyclerView recyclerView, int firstVisibleItem) {
    }

    @Override
    public void loadNextPage(int page, int totalItemsCount, RecyclerView view) {
        // The page is stored first because the fetch call below reads currentPage back from the
        // registry, not from the page parameter.
        ChatRoomRegistry.getInstance(BaseFragment.accountId)
                .findById(2L).currentPage = page;
        // A request starts only when the loading view is GONE. If it is VISIBLE or INVISIBLE, this
        // scroll event does nothing.
        if(owner.binding.loadingView.getVisibility() == View.GONE) {
            ChatroomManager.getInstance(BaseFragment.accountId).fetchGroupMembers(
                    ChatRoomRegistry.getInstance(BaseFragment.accountId).findById(2L).currentPage,
                    ChatroomManager.getInstance(BaseFragment.accountId).priority,
                    2L,
                    new ChatroomManager.ChatroomListener() {
                        @Override
                        public void onIdsLoaded(List<Long> ids) {
                            // Fragment.getView() returns null once the fragment's view is gone, so
                            // ids that arrive after that are dropped instead of being posted.
                            if (owner.getView() != null) {
                                AppUtils.runOnUiThread(new GroupAdapterUpdateTask(owner, ids), 0L);
                            }
                        }

                    }
            );

        }
    }
}
