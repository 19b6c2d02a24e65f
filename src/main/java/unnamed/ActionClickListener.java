package unnamed;

import android.view.View;

/**
 * Closes the search UI of the given fragment on click.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final PublicSearchFragment fragment;

    public ActionClickListener(PublicSearchFragment chatSearchFragment2) {
        this.fragment = chatSearchFragment2;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.closeSearch();
    }
}
