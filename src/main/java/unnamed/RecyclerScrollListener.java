/*
 * Scroll listener for a chat list. It hides the soft keyboard of the fragment's main activity as
 * soon as the user starts dragging the list. Scroll offsets get only the default handling.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerScrollListener extends RecyclerView.OnScrollListener {

    public final ChatListFragment2 fragment;

    public RecyclerScrollListener(ChatListFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Only the dragging state triggers this; idle and settling state changes are ignored.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            AppUtils.hideKeyboard(fragment.mainActivity);
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }
}
