package unnamed;

import java.util.List;

public class SuggestionResultsUpdateTask implements Runnable {
    public final SuggestionAdapter adapter;
    public final List items;

    public SuggestionResultsUpdateTask(SuggestionAdapter suggestionAdapter, List list) {
        this.adapter = suggestionAdapter;
        this.items = list;
    }

    /**
     * Replaces the search results with the given items in one step, then refreshes the whole list.
     */
    @Override
    public void run() {
        this.adapter.searchResults.clear();
        this.adapter.searchResults.addAll(items);
        this.adapter.notifyDataSetChanged();
    }
}
