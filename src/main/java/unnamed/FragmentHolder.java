package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.activity.ComposeFragment;

/**
 * Scroll listener of the message list: each scroll step is handed to ComposeScrollPagingTask, which
 * shows or hides the header once the scrolled distance passes simpleFilter pixels.
 */
public class FragmentHolder extends RecyclerView.OnScrollListener {
    public final ComposeFragment fragment;
    public float direction;
    public float simpleFilter;

    public FragmentHolder(ComposeFragment fragment) {
        this.fragment = fragment;
        this.simpleFilter = LayoutHelper.getSize(40);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        new ComposeScrollPagingTask(this, dy).run();
    }
}
