package unnamed;

import com.pelbenix.messenger.materialSearchView.MaterialSearchView;

/**
 * Closing the search view closes the owner's search. Opening it does nothing.
 */
public class SearchViewCloseListener implements MaterialSearchView.OnSearchViewListener {

    public final ChatSearchFragment2 owner;
    public SearchViewCloseListener(ChatSearchFragment2 owner)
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
