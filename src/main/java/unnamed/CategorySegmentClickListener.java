/*
 * Passes a category-segment click from the chat list to the UI thread, where a
 * CategorySegmentClickTask handles it with the fragment and the clicked view.
 */
package unnamed;

import android.view.View;

import com.pelbenix.messenger.view.CategorySegment;

public final class CategorySegmentClickListener implements CategorySegment.OnViewClickListener {
    public CategorySegmentClickListener(ChatListFragment owner) {
        this.owner = owner;
    }

    public final ChatListFragment owner;

    @Override
    public final void onViewClick(View v) {
        ChatListFragment owner = this.owner;
        // getClass() throws a NullPointerException if owner is null, before any task is queued.
        owner.getClass();
        AppUtils.runOnUiThread(new CategorySegmentClickTask(owner, v), 0L);
    }
}
