/*
 * Turns a public-group search response into list rows for a GroupUserSearch view. A null or
 * status-less response and any non-success status just tell the callback the search finished. A
 * success is applied only while this callback is still the controller's current one. Applying it
 * inserts a header and one row per group, records how many rows were added and completes request
 * 300.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchResultHandler implements ListenerRegistry<SearchResponse> {

    public final GroupUserSearch.SearchCallback callback;

    public SearchResultHandler(final GroupUserSearch search, final GroupUserSearch.SearchCallback callback) {
        this.callback = callback;
    }

    @Override
    public void addListener(final AsyncResult<SearchResponse> asyncResult) {
        if (callback != null) {
            if (asyncResult == null || asyncResult.data == null || TextUtils.isEmpty(asyncResult.data.getStatus())) {
                callback.onSearchFinished();
                return;
            }
            if (asyncResult.data.getStatus().equalsIgnoreCase(BaseResponse.ResponseStatus.success.name())) {
                List<SearchPublicGroupResult> items = asyncResult.data.getItems();
                // Success handling requires the callback to be a RetryController; any other
                // SearchCallback type makes this cast throw ClassCastException.
                RetryController searchCallback = (RetryController) callback;
                GroupUserSearch search = searchCallback.controller;
                // Results of an outdated search are ignored
                if (searchCallback == search.searchCallback && search.view != null) {
                    if (search.pendingRequests.contains(400)) {
                        search.view.onCleared();
                    }
                    ArrayList<Object> list = new ArrayList<>();
                    try {
                        if (items.size() > 0) {
                            list.add(0, new TextOption(LocaleHelper.getString(2131821991)));
                            for (SearchPublicGroupResult group : items) { // each a row of its own (ItemList's ProfileModel)
                                ProfileModel row = new ProfileModel();
                                row.id = group.getGroupId();
                                row.name = group.getName();
                                row.username = group.getIdentifier();
                                row.avatarPath = group.getAvatar();
                                row.memberCount = group.getMemberCount();
                                list.add(row);
                            }
                            GroupUserSearch owner = search;
                            // Group rows go after the rows already counted for the other sources,
                            // e.g. 3 + 2 puts the header at index 5.
                            int position = owner.pendingGroupCount + owner.pendingRemoteCount;
                            // The header is counted as well, so 4 groups give 5.
                            owner.pendingTextCount = list.size();
                            search.view.onItemsInserted(list, position);
                        } else {
                            search.pendingTextCount = 0;
                        }
                    } catch (Exception e) {
                        // A failure here, such as a null item list, is recorded as -1, and
                        // finishRequest still runs below.
                        search.pendingTextCount = -1;
                    }
                    search.finishRequest(300, true);
                }
            } else {
                callback.onSearchFinished();
            }
        }
    }

    @Override
    public void removeListener(AsyncResult<SearchResponse> param) {
        // A removed request is also reported to the caller as a finished search.
        if (callback != null) {
            callback.onSearchFinished();
        }
    }
}
