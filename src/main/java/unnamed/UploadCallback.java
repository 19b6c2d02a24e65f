/*
 * Handles a user search reply: a non-null result's message goes with the listener to a
 * SearchResponseRunnable on the global queue, while a failure or null result calls onFailure on
 * the listener if one is present.
 */
package unnamed;

public class UploadCallback implements ApiClient.ResponseCallback {
    public final GroupUserSearch owner;
    public final GroupUserSearch.SearchListener listener;

    public UploadCallback(GroupUserSearch owner, GroupUserSearch.SearchListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onFailure(ApiResult t) {
        // The listener is cast to DefaultSearchListener, so other listener types throw.
        if (listener != null)
            ((DefaultSearchListener) listener).onFailure();
    }

    @Override
    public void onSuccess(ApiResult t) {
        if (t != null) {
            final String message = t.message;
            AppExecutors.globalQueue.postDelayed(new SearchResponseRunnable(this, message, listener), 0);
        } else {
            if (listener != null)
                ((DefaultSearchListener) listener).onFailure();
        }
    }
}
