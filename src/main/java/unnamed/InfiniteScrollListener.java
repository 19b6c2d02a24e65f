/*
 * Calls the fragment's loadMore when a downward scroll brings the last item into view, unless the
 * fragment reports the end reached or a load is already pending.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.view.WrapLinearLayoutManager;

public final class InfiniteScrollListener
  extends RecyclerView.OnScrollListener
{
  public final ActivityFragment adapter;
  public final WrapLinearLayoutManager layoutManager;
  
  public InfiniteScrollListener(ActivityFragment paramActivityFragment, WrapLinearLayoutManager paramWrapLinearLayoutManager)
  {
    this.adapter = paramActivityFragment;
    this.layoutManager = paramWrapLinearLayoutManager;
  }
  
  @Override
  public void onScrolled(RecyclerView recyclerView, int dx, int dy)
  {
    super.onScrolled(recyclerView, dx, dy);
    int i = this.layoutManager.getChildCount();
    int j = this.layoutManager.getItemCount();
    int firstVisiblePosition = this.layoutManager.findFirstVisibleItemPosition();
    if (dy > 0)
    {
      if (!this.adapter.reachedEnd)
      {
        // The end is shown when visible count plus first position reaches the total, e.g. 10 + 40
        // >= 50.
        if (i + firstVisiblePosition >= j)
        {
          // NO_POSITION (-1) means nothing is laid out yet.
          if (firstVisiblePosition < 0) {
            return;
          }
          if (!this.adapter.pendingLoads.contains(Boolean.valueOf(true))) {
            this.adapter.loadMore();
          }
        }
      }
    }
  }
}
