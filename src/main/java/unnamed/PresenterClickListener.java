/*
 * Opens the share fragment's search screen whenever the attached view is clicked.
 */
package unnamed;

import android.view.View;

public final class PresenterClickListener
implements View.OnClickListener {
    public final ShareFragment fragment;

    public PresenterClickListener(ShareFragment shareFragment) {
        this.fragment = shareFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.showSearchFragment();
    }
}
