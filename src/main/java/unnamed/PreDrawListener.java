package unnamed;

import android.content.res.Configuration;
import android.view.ViewTreeObserver;

/**
 * Once, before the next draw: sets the picker's album columns for the orientation (4 in
 * landscape, 2 in portrait) and refreshes the list.
 */
public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final PhotoPickerFragment fragment;

    public PreDrawListener(PhotoPickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreDraw() {
        if (fragment.listView == null) {
            return true;
        }
        fragment.listView.getViewTreeObserver().removeOnPreDrawListener(this);
        int orientation = fragment.listView.getResources().getConfiguration().orientation;
        fragment.columnCount = orientation == Configuration.ORIENTATION_LANDSCAPE ? 4 : 2;
        if (fragment.adapter != null) {
            fragment.adapter.notifyDataSetChanged();
        }
        return true;
    }
}
