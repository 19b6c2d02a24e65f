/*
 * A scroll listener that asks a subclass for the next page when the last visible item comes within
 * visibleThreshold of the end of the list. currentPage, previousTotal and loading carry state
 * between onScrolled calls. loading stays true from a page request until the item count grows, so
 * each page is requested once. resetState returns to the starting page for a fresh list, and
 * scroll-state changes go straight to handleScrollState.
 */
package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.pelbenix.messenger.view.WrapLinearLayoutManager;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    /**
     * The number of items left before the end at which the next page is requested; the grid
     * constructor multiplies it by the span count, so 3 spans give 45.
     */
    public int visibleThreshold = 15;
    public int currentPage = 1;
    public int previousTotal = 0;
    /**
     * Starts true, so the first rise in the item count is taken as the first page arriving.
     */
    public boolean loading = true;
    public int startPage = 1;

    public RecyclerView.LayoutManager layoutManager;

    public EndlessScrollListener(WrapLinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public EndlessScrollListener(GridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        visibleThreshold *= layoutManager.getSpanCount();
    }

    public abstract void loadNextPage(int page, int totalItemCount, RecyclerView view);

    public abstract void handleScrollState(RecyclerView recyclerView, int newState);
    @Override
    public void onScrollStateChanged(RecyclerView view, int scrollState) {
        handleScrollState(view, scrollState);
    }
    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        // Despite its name, this ends up holding the last visible position; for a staggered grid,
        // it is the highest last-visible position across the spans.
        int firstVisibleItem = 0;
        int totalItemCount = layoutManager.getItemCount();

        if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] lastVisibleItemIndexes = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            int lastVisibleItemIndex = 0;
            for (int i = 0; i < lastVisibleItemIndexes.length; i++) {
                if (i == 0) {
                    lastVisibleItemIndex = lastVisibleItemIndexes[i];
                } else if (lastVisibleItemIndexes[i] > lastVisibleItemIndex) {
                    lastVisibleItemIndex = lastVisibleItemIndexes[i];
                }
            }
            firstVisibleItem = lastVisibleItemIndex;
        } else if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager layoutManager = ((GridLayoutManager) this.layoutManager);
            firstVisibleItem = layoutManager.findLastVisibleItemPosition();
        } else if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager mLinearLayoutManager = (LinearLayoutManager) layoutManager;
            firstVisibleItem = mLinearLayoutManager
                    .findLastVisibleItemPosition();
        } else {
            LinearLayoutManager mLinearLayoutManager = (LinearLayoutManager)layoutManager;
            firstVisibleItem = mLinearLayoutManager
                    .findLastVisibleItemPosition();
        }
        // When the count drops, paging restarts from startPage, and an empty list keeps loading
        // true until items arrive.
        if (totalItemCount < previousTotal) {
            this.currentPage = this.startPage;
            this.previousTotal = totalItemCount;
            if (totalItemCount == 0) {
                this.loading = true;
            }
        }

        // A pending load counts as finished once the item count rises past the last recorded
        // total.
        if (loading && (totalItemCount > previousTotal)) {
            loading = false;
            previousTotal = totalItemCount;
        }

        // Worked case: with a total of 40, a last visible position of 26 and a threshold of 15, 41
        // > 40, so page 2 is requested, and loading blocks further requests until the total
        // exceeds 40.
        if (!loading && (firstVisibleItem + visibleThreshold) > totalItemCount) {
            currentPage++;
            loadNextPage(currentPage, totalItemCount, view);
            loading = true;
        }
    }

    /**
     * Also removes all views from the layout manager; previousTotal 0 together with loading true
     * means the next nonzero item count is taken as the first page.
     */
    public void resetState() {
        this.layoutManager.removeAllViews();
        this.currentPage = this.startPage;
        this.previousTotal = 0;
        this.loading = true;
    }
}
