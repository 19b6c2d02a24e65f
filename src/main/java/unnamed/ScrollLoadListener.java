/*
 * Pages the media picker's gallery as the user scrolls down. When the end of the list is visible
 * and fragment.isLoading allows it, the flag is cleared, progress is shown and the next page is
 * requested. A loaded page is handed to AddItemsRunnable on the UI thread; an error restores the
 * flag so that a later scroll retries.
 */
package unnamed;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.json.JSONObject;

public class ScrollLoadListener extends RecyclerView.OnScrollListener {
   public final MediaPickerFragment fragment;

   public ScrollLoadListener(MediaPickerFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
      // Only downward scrolls over a non-empty item list can trigger a load.
      if(dy > 0 && this.fragment.items.size() > 0) {
         MediaPickerFragment current = this.fragment;
         // load the next page once the last item has scrolled into view
         if(current.isLoading && current.layoutManager.getChildCount() == this.fragment.layoutManager.getItemCount()
               - ((LinearLayoutManager)this.fragment.binding.recyclerView.getLayoutManager()).findFirstVisibleItemPosition()) {
            // With 20 items, first visible position 14 and 6 children attached, 6 == 20 - 14, so
            // the load starts. Clearing the flag first keeps later scroll events from starting a
            // second load.
            MediaPickerFragment target = this.fragment;
            target.isLoading = false;
            MediaPickerFragment.showProgress(target);
            GalleryManager.Companion.getInstance(BaseFragment.accountId).loadGallery(this.fragment.userId, false, false, true, new GalleryManager.GalleryCallback() {
               @Override
               public void onError(ApiResult result) {
                  MediaPickerFragment fragment = ScrollLoadListener.this.fragment;
                  fragment.isLoading = true;
                  MediaPickerFragment.hideProgress(fragment);
                  if(result != null) {
                     try {
                        // result.message is parsed as JSON; a toast appears only when it has a
                        // non-empty message field, and parse errors are only printed.
                        JSONObject object = new JSONObject(result.message);
                        if(object.has("message") && !TextUtils.isEmpty(object.getString("message"))) {
                           AppUtils.showToast(object.getString("message"), 0);
                        }
                     } catch (Exception error) {
                        error.printStackTrace();
                     }
                  }
               }

               @Override
               public void onLoaded(List<MediaItem2> items, MediaItem2 contact, boolean isInitial, boolean hasMore) {
                  // contact and isInitial are not used; the page is applied with no delay.
                  AppUtils.runOnUiThread(new AddItemsRunnable(ScrollLoadListener.this, items, hasMore), 0L);
               }
            });
         }
      }
   }
}
