/*
 * Click listener that closes the search in the given search fragment on any click, whichever view
 * was clicked.
 */
package unnamed;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public final PublicSearchFragment fragment;

    public ActionClickListener(PublicSearchFragment publicSearchFragment) {
        this.fragment = publicSearchFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.closeSearch();
    }
}
