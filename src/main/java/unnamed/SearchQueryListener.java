/*
 * Forwards every search view event except hidden suggestions to PublicSearchFragment.onQueryText
 * with the fragment and query.
 */
package unnamed;

import com.pelbenix.messenger.materialSearchView.MaterialSearchView;

public final class SearchQueryListener implements MaterialSearchView.OnQueryTextListener {
    public final PublicSearchFragment fragment;

    public SearchQueryListener(PublicSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        PublicSearchFragment.onQueryText(fragment, query, false);
        return true;
    }

    /**
     * Only text changes pass true as the third argument; submit and suggestion clicks pass false,
     * and both query callbacks return true.
     */
    @Override
    public boolean onQueryTextChange(String query) {
        PublicSearchFragment.onQueryText(fragment, query, true);
        return true;
    }

    @Override
    public void onSuggestionClick(String query) {
        PublicSearchFragment.onQueryText(fragment, query, false);
    }

    @Override
    public void onSuggestionsHidden() {
    }
}
