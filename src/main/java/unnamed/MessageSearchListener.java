/*
 * Handles the reply to one message search and writes it into the compose fragment's search state.
 * A reply is applied only while the fragment is visible and this listener is still its
 * pendingSearch, so replies to replaced searches are dropped. On success it appends the result
 * ids, records the total and the last result's time, highlights the next match and shows the
 * position. On error it marks the search as failed.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.pelbenix.messenger.activity.ComposeFragment;

import java.util.ArrayList;

public class MessageSearchListener implements SearchRequester.SearchCallback {
    public final ComposeFragment fragment;

    public MessageSearchListener(ComposeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(@Nullable ApiErrorResponse errorResponse) {
        if (fragment.isHidden() || this != fragment.pendingSearch) {
            return;
        }
        fragment.searchView.setShowSearchProgress(false);
        fragment.searchFailed = true;
        fragment.pendingSearch = null;
        // totalCount stays negative until some page has supplied a total; until then no position
        // is shown.
        if (fragment.totalCount >= 0) {
            fragment.showSearchResult(fragment.currentIndex, fragment.totalCount);
        }
    }

    @Override
    public void onSuccess(@Nullable SearchResultResponse searchResultResponse) {
        if (fragment.isHidden() || this != fragment.pendingSearch) {
            return;
        }
        fragment.pendingSearch = null;
        fragment.searchFailed = false;
        fragment.searchView.setShowSearchProgress(false);
        try {
            if (searchResultResponse.getResult().size() > 0) {
                // The total is taken from the response only while totalCount is still -1.
                if (fragment.totalCount == -1) {
                    fragment.totalCount = searchResultResponse.getCount();
                }
                if (fragment.resultIds == null) {
                    fragment.resultIds = new ArrayList<>();
                }
                for (int i = 0; i < searchResultResponse.getResult().size(); i++) {
                    fragment.resultIds.add(searchResultResponse.getResult().get(i).getId());
                }
                fragment.lastResultTime = searchResultResponse.getResult().get(searchResultResponse.getResult().size() - 1).getTime();
                if (fragment.resultIds.size() > 0) {
                    // Highlights the id at currentIndex + 1. For example, with currentIndex 0 and
                    // ids [a, b, c], b is highlighted and position 1 is shown. An index past the
                    // list end throws and goes to the catch below.
                    fragment.highlightMessage(fragment.resultIds.get(fragment.currentIndex + 1).intValue(), true);
                }
            }
            fragment.finishSearch();
            fragment.showSearchResult(fragment.currentIndex + 1, fragment.totalCount);
        } catch (Exception e) {
            fragment.searchFailed = true;
            if (fragment.totalCount >= 0) {
                fragment.showSearchResult(fragment.currentIndex, fragment.totalCount);
            }
        }
    }
}
