package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.view.WrapLinearLayoutManager;

/**
 * Pages in more messages as the chat list scrolls. It also hides or shows the activity's action
 * buttons depending on scroll direction.
 */
public class ChatListScrollListener extends EndlessScrollListener {

    public final ChatListFragment fragment;

    public ChatListScrollListener(ChatListFragment fragment, WrapLinearLayoutManager layoutManager) {
        super(layoutManager);
        this.fragment = fragment;
    }

    @Override
    public void handleScrollState(RecyclerView recyclerView, int newState) {
    }

    @Override
    public void loadNextPage(int currentPage, int totalItemsCount, RecyclerView view) {
        // next page number follows from the items already loaded
        ChatRoomRegistry.getInstance(BaseFragment.accountId).getSelected().currentPage = totalItemsCount / ChatroomManager.getInstance(BaseFragment.accountId).priority + 1;
        // The page number is always updated, but a fetch starts only if none is in progress.
        // isLoading is not cleared here.
        if (!fragment.isLoading) {
            fragment.isLoading = true;
            int page = ChatRoomRegistry.getInstance(BaseFragment.accountId).getSelected().currentPage;
            ChatroomManager.getInstance(BaseFragment.accountId).fetchMessagesAsync(ChatRoomRegistry.getInstance(BaseFragment.accountId).getSelected().currentPage, ChatroomManager.getInstance(BaseFragment.accountId).priority, ChatRoomRegistry.getInstance(BaseFragment.accountId).getSelectedId(), true);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Only moves larger than the threshold count. Scrolling down hides the buttons and
        // scrolling up shows them, and the host must be a MainActivity.
        if (Math.abs(dy) > AppUtils.scrollThreshold)
            if (dy > 0) ((MainActivity) fragment.getActivity()).hideActionButtons();
            else ((MainActivity) fragment.getActivity()).showActionButtons();
    }

}
