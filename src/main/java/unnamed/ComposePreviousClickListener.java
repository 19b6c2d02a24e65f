/*
 * Click handler that scrolls the compose fragment to the previous search hit: the message id one
 * position before the fragment's current index in its result list.
 */
package unnamed;

import android.view.View;

import com.pelbenix.messenger.activity.ComposeFragment;

import java.util.List;

public final class ComposePreviousClickListener implements View.OnClickListener {
    public final ComposeFragment fragment;

    @Override
    public final void onClick(View view) {
        ComposeFragment fragment = this.fragment;
        // At index 0 or below there is no earlier hit, so the click does nothing; index 3 scrolls
        // to searchResults.get(2). The index itself is not changed here.
        if (fragment.currentSearchIndex <= 0) {
            return;
        }
        List<Integer> list = fragment.searchResults;
        if (list != null) {
            if (list.size() > 0) {
                this.fragment.scrollToMessage(this.fragment.searchResults.get(this.fragment.currentSearchIndex - 1).intValue(), true);
            }
        }
    }

    public ComposePreviousClickListener(ComposeFragment composeFragment) {
        this.fragment = composeFragment;
    }
}
