package unnamed;

import android.content.DialogInterface;

/**
 * Confirms taking a recent search (a stored RecordData) off the search list at its index, and out
 * of the stored recent searches.
 */
public final class RemoveRecentSearchClickListener implements DialogInterface.OnClickListener {
    public final PublicSearchFragment host;
    public final int index;
    public final Object pair;

    public RemoveRecentSearchClickListener(PublicSearchFragment host, int index, Object pair) {
        this.host = host;
        this.index = index;
        this.pair = pair;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (pair instanceof RecordData) {
            host.searchPresenter.prefStore.remove(String.valueOf(((RecordData) pair).id));
        }
        if (index < PublicSearchFragment.searchResults.size() && PublicSearchFragment.searchResults.get(index) == pair) {
            PublicSearchFragment.searchResults.remove(index);
            if (host.resultsAdapter != null) {
                host.resultsAdapter.notifyItemRemoved(index);
            }
        }
    }
}
