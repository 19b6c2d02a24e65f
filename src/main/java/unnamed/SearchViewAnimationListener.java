/*
 * View animation listener that turns the view's drawing cache on at the start and off at the end.
 * At the end it also tells the owner's search view listener, if one is set, that the animation
 * finished; cancel does nothing.
 */
package unnamed;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorListener;

import com.pelbenix.messenger.materialSearchView.MaterialSearchView;

public final class SearchViewAnimationListener implements ViewPropertyAnimatorListener {
    public final SearchViewHolder2 owner;

    public SearchViewAnimationListener(SearchViewHolder2 owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(View view) {
        // Assumes the owner is a SearchViewHolder. Any other type throws
        // ClassCastException.
        MaterialSearchView.SearchViewListener listener = ((SearchViewHolder) owner).searchView.searchViewListener;
        if (listener != null) {
            listener.onSearchViewAnimationEnd();
        }

        // The drawing cache is turned off here, after the listener call.
        view.setDrawingCacheEnabled(false);
    }

    @Override
    public void onAnimationCancel(View view) {

    }

    @Override
    public void onAnimationStart(View view) {
        owner.getClass();
        view.setDrawingCacheEnabled(true);
    }

}
