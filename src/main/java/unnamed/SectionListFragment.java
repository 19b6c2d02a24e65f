package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A screen listing sections; when a section's load ends (NotifyAdapterRunnable) the list and
 * the screen's views are redrawn.
 */
public class SectionListFragment extends BaseFragment {
    public RecyclerView.Adapter adapter;

    public void refreshViews() {
        View view = getView();
        if (view != null) {
            view.requestLayout();
        }
    }

    public class Section {
        public final SectionListFragment owner = SectionListFragment.this;

        public class LoadCallback {
            public final Section section = Section.this;
        }
    }
}
