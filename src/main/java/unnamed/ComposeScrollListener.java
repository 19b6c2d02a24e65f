package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.activity.ComposeFragment;

/**
 * Scroll listener for a ComposeFragment list that posts its handling to the RecyclerView.
 */
public class ComposeScrollListener extends FragmentHolder {

	/**
	 * Fragment associated with the scroll listener.
	 */
	public final ComposeFragment fragment;
	/**
	 * 100dp converted to pixels.
	 */
	public final int threshold;
	public float scrollOffset = 0f;

	/**
	 * Creates a new instance of ComposeScrollListener.
	 *
	 * @param fragment The ComposeFragment associated with the scroll listener.
	 */
	public ComposeScrollListener(ComposeFragment fragment) {
		super(fragment);
		this.fragment = fragment;
		// The threshold is converted to pixels once, at construction, for the current screen
		// density.
		this.threshold = AppUtils.dp(100.0F);
	}

	@Override
	public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
		if (recyclerView == null) return;
		// A null list is ignored. The work is posted, so it runs after the current scroll callback
		// returns.
		recyclerView.post(new ScrollToTopRunnable(this, newState, recyclerView));
	}

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int newY) {
		if (recyclerView == null) return;
		// A new task is posted on every scroll callback, carrying that step's vertical delta.
		recyclerView.post(new ComposeScrollPagingTask(this, newY));
	}
}
