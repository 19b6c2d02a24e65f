/*
 * Adapts a request result to a SearchCallback: addListener sorts the response by its status
 * string, and removeListener always reports an error.
 */
package unnamed;

public final class SearchResponseListener implements ListenerRegistry<SearchResultResponse> {

    public final SearchRequester.SearchCallback callback;

    public SearchResponseListener(SearchRequester.SearchCallback callback) {
        this.callback = callback;
    }

    @Override
    public void addListener(AsyncResult<SearchResultResponse> response) {
        Preconditions2.checkNotNullParameter(response, "response");
        // With a null callback, both methods only check the response argument and return.
        if (callback != null) {
            SearchResultResponse data = response.data;
            String status = data != null ? data.getStatus() : null;
            if (status != null) {
                // The status is matched against the enum constant names: success calls onSuccess,
                // and error passes the response's error object to onError.
                if (Preconditions2.areEqual(status, BaseResponse.ResponseStatus.success.name())) {
                    callback.onSuccess(response.data);
                } else if (Preconditions2.areEqual(status, BaseResponse.ResponseStatus.error.name())) {
                    SearchResultResponse errorResponse = response.data;
                    callback.onError(errorResponse != null ? errorResponse.getError() : null);
                }
                // Any other status is ignored.
            } else {
                // Missing data or a missing status counts as an error, and onError gets null when
                // the data is null.
                SearchResultResponse errorResponse = response.data;
                callback.onError(errorResponse != null ? errorResponse.getError() : null);
            }
        }
    }

    @Override
    public void removeListener(AsyncResult<SearchResultResponse> response) {
        Preconditions2.checkNotNullParameter(response, "response");
        if (callback != null) {
            // There is no status check here; every response reaching this method ends in onError.
            SearchResultResponse data = response.data;
            callback.onError(data != null ? data.getError() : null);
        }
    }
}
