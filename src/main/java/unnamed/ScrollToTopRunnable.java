package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Runs after the compose list's scroll state changes: once the list settles at its top, the
 * listener's accumulated scroll offset starts again from zero.
 */
public final class ScrollToTopRunnable implements Runnable {
    public final ComposeScrollListener listener;
    public final int newState;
    public final RecyclerView recyclerView;

    public ScrollToTopRunnable(ComposeScrollListener listener, int newState, RecyclerView recyclerView) {
        this.listener = listener;
        this.newState = newState;
        this.recyclerView = recyclerView;
    }

    @Override
    public void run() {
        if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(-1)) {
            listener.scrollOffset = 0f;
        }
    }
}
