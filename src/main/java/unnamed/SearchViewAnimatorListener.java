/*
 * Animator listener tied to a search view holder: when an animation ends it notifies the search
 * view's SearchViewListener if one is set, while start, cancel and repeat produce no callback.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.pelbenix.messenger.materialSearchView.MaterialSearchView;

public final class SearchViewAnimatorListener extends AnimatorListenerAdapter {

    public final SearchViewHolder2 owner;
    public final View view;

    public SearchViewAnimatorListener(SearchViewHolder2 searchViewHolder2, View view) {
        this.owner = searchViewHolder2;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // The listener is read when each animation ends rather than at construction, so one set
        // later is still called; a null listener is skipped.
        MaterialSearchView.SearchViewListener listener = ((SearchViewHolder) this.owner).searchView.searchViewListener;
        if (listener != null) {
            listener.onSearchViewAnimationEnd();
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        this.owner.getClass();
    }

    @Override
    public void onAnimationStart(Animator animator) {
        this.owner.getClass();
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
