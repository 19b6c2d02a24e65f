/*
 * Applies one loaded gallery page to the media picker on the UI thread: it appends the items,
 * hides the progress indicator and refreshes the preview.
 */
package unnamed;

import java.util.List;

public final class AddItemsRunnable implements Runnable {
   public final ScrollLoadListener listener;
   public final boolean hasMore;
   public final List newItems;

   public AddItemsRunnable(ScrollLoadListener listener, List newItems, boolean hasMore) {
      this.listener = listener;
      this.newItems = newItems;
      this.hasMore = hasMore;
   }

   @Override
   public final void run() {
      ScrollLoadListener listener = this.listener;
      List newItems = this.newItems;
      boolean hasMore = this.hasMore;
      listener.fragment.items.addAll(newItems);
      MediaPickerFragment fragment = listener.fragment;
      // ScrollLoadListener starts another page only while isLoading is true, so hasMore false
      // stops further paging.
      fragment.isLoading = hasMore;
      MediaPickerFragment.hideProgress(fragment);
      listener.fragment.updatePreview();
   }
}
