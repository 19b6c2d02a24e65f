/*
 * Search callback bound to a GroupUserSearch. Each method acts only while this instance is still
 * the owner's current listener, so results from a replaced search are dropped.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class SearchResultsCallback implements DefaultSearchListener {
    public final GroupUserSearch owner;

    public SearchResultsCallback(GroupUserSearch groupUserSearch) {
        this.owner = groupUserSearch;
    }

    public void onFinished() {
        if (this == this.owner.listener) {
            this.owner.view.onLoadEnd();
        }
    }

    /** A failed search ends the loading as a finished one does. */
    @Override
    public void onFailure() {
        onFinished();
    }

    @Override
    public void onResults(List<UserContact> list) {
        if (this == this.owner.listener) {
            this.owner.view.onLoadEnd();
            ArrayList<Object> results = new ArrayList<>();

            // Non-empty results get a TextOption header at index 0; an empty list still replaces
            // the view's items with an empty list.
            if (list.size() > 0) {
                results.add(0, new TextOption(LocaleHelper.getString(2131821991)));
                results.addAll(list);
            }

            PagedListUpdateListener listener = this.owner.view;
            if (listener != null) {
                listener.onReplaced(results);
            }

        }
    }
}
