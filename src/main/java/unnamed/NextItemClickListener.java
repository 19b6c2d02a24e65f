/*
 * Click handler for the next button in message search: it jumps to the next loaded result, or asks
 * for more results once the loaded ones are used up and more exist.
 */
package unnamed;

import android.view.View;

import com.pelbenix.messenger.activity.ComposeFragment;

import java.util.List;

public final class NextItemClickListener implements View.OnClickListener {
    public final ComposeFragment fragment;

    public NextItemClickListener(ComposeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ComposeFragment fragment = this.fragment;
        List<Integer> list = fragment.searchResults;
        if (list != null && list.size() > 0) {
            // E.g. with 5 loaded results and searchIndex 4, i is 5, so there is no jump; if the
            // total count is above 5, the search runs again from searchOffset.
            int i = fragment.searchIndex + 1;
            if (i < fragment.searchResults.size()) {
                fragment.jumpToMessage(fragment.searchResults.get(i).intValue(), true);
            } else {
                if (fragment.searchTotalCount > fragment.searchResults.size()) {
                    fragment.searchMessages(fragment.searchQuery, fragment.searchOffset);
                }
            }
        }
    }
}
