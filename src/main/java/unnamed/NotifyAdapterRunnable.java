/*
 * After a section load, tells the owning list's adapter that all data changed and then calls
 * refreshViews; with no adapter only the notify step is skipped.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class NotifyAdapterRunnable implements Runnable {
    public final SectionListFragment.Section.LoadCallback callback;

    public NotifyAdapterRunnable(SectionListFragment.Section.LoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        SectionListFragment.Section.LoadCallback callback = this.callback;

        RecyclerView.Adapter adapter = callback.section.owner.adapter;
        if (adapter != null)
            adapter.notifyDataSetChanged();

        callback.section.owner.refreshViews();
    }
}
