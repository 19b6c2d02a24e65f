package unnamed;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.view.CategorySegment;

import java.util.List;

/**
 * This class can be used to instantiate {@link Runnable} for setting up {@link CategorySegment}
 */
public final class CategorySegmentSetupTask implements Runnable {
    public final ChatRoomRegistry tabsState;

    public final ChatRoomRegistry.CategoryCallback callback;

    public CategorySegmentSetupTask(final ChatRoomRegistry tabsState, final ChatRoomRegistry.CategoryCallback callback) {
        this.tabsState = tabsState;
        this.callback = callback;
    }

    /**
     * When an object implementing interface <code>Runnable</code> is used
     * to create a thread, starting the thread causes the object's
     * <code>run</code> method to be called in that separately executing
     * thread.
     * <p>
     * The general contract of the method <code>run</code> is that it may
     * take any action whatsoever.
     *
     */
    @Override
    public final void run() {
        final List<ChatMessage> items = tabsState.items;
        if (items == null || items.isEmpty()) {
            tabsState.items = ChatDatabase.getInstance(tabsState.accountId).loadCategories(
                false);
            if (AccountPreferences.getInstance(tabsState.accountId).prefs.getBoolean("isAfterLogin", false))
                ChatroomNotifier.getInstance(tabsState.accountId).refresh(false);
            for (int i = 0; i < tabsState.items.size(); i++) {
                ChatroomManager.getInstance(tabsState.accountId).ensureCategory(tabsState.items.get(i).id);
            }
        }
        if (callback != null) {
            final CategoryLoadCallback pair = (CategoryLoadCallback) callback;
            final CategorySegment segment = pair.segment;
            final Fragment fragment = pair.fragment;
            final CategorySegment.OnViewClickListener listener = pair.listener;
            segment.callback = (ChatListFragment) fragment;
            segment.showHeaders = fragment.getParentFragment() == null
                || !(fragment.getParentFragment() instanceof ShareFragment);
            (segment.recyclerView = new RecyclerView(segment.getContext())).setHasFixedSize(true);
            final LinearLayoutManager manager = segment.layoutManager =
                new LinearLayoutManager(segment.getContext(), 0, LocaleHelper.getInstance().isRtl);
            segment.recyclerView.setLayoutManager(manager);
            segment.recyclerView.setClipToPadding(false);
            segment.recyclerView.setPadding(AppUtils.dp(3.0F), 0, AppUtils.dp(3.0F), 0);
            segment.layoutManager.scrollToPosition(ChatRoomRegistry.getInstance(segment.accountId)
                .indexOf(ChatRoomRegistry.getInstance(segment.accountId).getSelectedId() + 2L));
            final CategorySegment.CategoryAdapter adapter = segment.adapter = segment.new CategoryAdapter();
            segment.recyclerView.setAdapter(adapter);
            listener.onViewClick(segment.recyclerView);
        }
    }
}
