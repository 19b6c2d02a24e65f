/*
 * ChatRoomRegistry category callback that implements no methods of its own here; it only keeps the
 * segment, fragment and click listener it was constructed with.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.pelbenix.messenger.view.CategorySegment;

public final class CategoryLoadCallback implements ChatRoomRegistry.CategoryCallback {
    public final CategorySegment segment;
    public final Fragment fragment;
    public final CategorySegment.OnViewClickListener listener;

    public CategoryLoadCallback(CategorySegment segment, Fragment fragment, CategorySegment.OnViewClickListener listener) {
        this.segment = segment;
        this.fragment = fragment;
        this.listener = listener;
    }
}
