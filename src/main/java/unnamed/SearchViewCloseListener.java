/*
 * Forwards the closing of the search view to PublicSearchFragment.closeSearch. Opening the search
 * view does nothing.
 */
package unnamed;

import com.pelbenix.messenger.materialSearchView.MaterialSearchView;

public class SearchViewCloseListener implements MaterialSearchView.OnSearchViewListener {

    public final PublicSearchFragment owner;
    public SearchViewCloseListener(PublicSearchFragment owner)
    {
        this.owner=owner;
    }
    @Override
    public void onSearchViewClosed() {
        owner.closeSearch();
    }

    @Override
    public void onSearchViewOpened() {

    }
}
