/*
 * Stateless segment click handler, shared through INSTANCE, that posts CategoryRefreshRunnable to
 * the UI thread with no delay, whichever view was clicked.
 */
package unnamed;

import android.view.View;

import com.pelbenix.messenger.view.CategorySegment;

public final class SegmentClickListener implements CategorySegment.OnViewClickListener {
    public static final SegmentClickListener INSTANCE = new SegmentClickListener();

    @Override
    public final void onViewClick(View view) {
        int i = ChatListFragment.zero;
        AppUtils.runOnUIThread(CategoryRefreshRunnable.INSTANCE, 0L);
    }
}
