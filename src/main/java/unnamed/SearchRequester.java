/*
 * Starts a search request whose response is parsed as SearchResultResponse and routed back to a
 * SearchCallback through a SearchResponseListener.
 */
package unnamed;

import java.util.Map;

public final class SearchRequester {

    public interface SearchCallback {
        void onSuccess(SearchResultResponse response);

        void onError(ApiErrorResponse apiErrorResponse);
    }

    public final void search(int mid, Map<String, Object> requestParam, SearchCallback callback) {
        // The params map must not be null; the callback may be null, since the listener checks it.
        Preconditions2.checkNotNullParameter(requestParam, "params");
        HttpRequest<SearchResultResponse> contactRequest = new HttpRequest<>(mid, SearchResultResponse.class);
        contactRequest.execute(AppConstant.SEARCH_MESSAGE_ADDRESS, 1, requestParam, null, new SearchResponseListener(callback));
    }
}
