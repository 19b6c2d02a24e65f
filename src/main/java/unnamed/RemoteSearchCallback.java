/*
 * Handles the server reply to a member search and drops it if the request is no longer the current
 * one. Parsing happens on the calling thread. The view is updated on the UI thread, where the
 * request's currency and the view are checked again, since either may change before the posted
 * work runs.
 */
package unnamed;

import java.util.List;

/** Server answer of a member search in a group: the users found replace the list. */
public final class RemoteSearchCallback implements ApiClient.ResponseCallback {
    public final GroupUserSearch search;
    public final SearchRequest request;

    public RemoteSearchCallback(GroupUserSearch search, SearchRequest request) {
        this.search = search;
        this.request = request;
    }

    @Override
    public void onSuccess(ApiResult result) {
        if (!request.isCurrent()) {
            return;
        }
        try {
            List users = GroupUserSearch.parseUsers(search, result.message);
            AppUtils.runOnUiThread(() -> {
                if (request.isCurrent() && search.view != null) {
                    search.view.onLoadEnd();
                    search.view.onReplaced(users);
                }
            }, 0);
        } catch (Exception e) {
            // A parse error is handled as a failed request, so the loading state still ends.
            onFailure(result);
        }
    }

    @Override
    public void onFailure(ApiResult result) {
        if (request.isCurrent() && search.view != null) {
            AppUtils.runOnUiThread(search.view::onLoadEnd, 0);
        }
    }
}
