package unnamed;

import com.pelbenix.messenger.materialSearchView.MaterialSearchView;

public final class SearchQueryListener implements MaterialSearchView.OnQueryTextListener {
    public final ChatSearchFragment2 fragment;

    public SearchQueryListener(ChatSearchFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        ChatSearchFragment2.onQueryText(fragment, query, false);
        return true;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        ChatSearchFragment2.onQueryText(fragment, query, true);
        return true;
    }

    @Override
    public void onSuggestionClick(String query) {
        ChatSearchFragment2.onQueryText(fragment, query, false);
    }

    @Override
    public void onSuggestionsHidden() {
    }
}
