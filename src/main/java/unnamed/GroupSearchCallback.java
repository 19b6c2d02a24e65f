package unnamed;

import java.util.ArrayList;

/** Answer of a group search (section 400): adds the found items to the view unless a newer search replaced it. */
public final class GroupSearchCallback implements SearchRequester.SearchCallback {
    public final GroupUserSearch search;

    public GroupSearchCallback(GroupUserSearch search) {
        this.search = search;
    }

    @Override
    public void onSuccess(SearchResultResponse response) {
        if (this != search.requestCallback || search.view == null) {
            return;
        }
        ArrayList<Object> list = new ArrayList<>();
        if (response != null && response.getResult() != null) {
            list.addAll(response.getResult());
        }
        search.pendingSearchCount = list.size();
        if (!list.isEmpty()) {
            search.lastFromDate = response.getResult().get(list.size() - 1).getTime(); // the next page starts before the oldest shown
            search.view.onAppended(list);
        }
        search.finishRequest(400, true);
    }

    @Override
    public void onError(ApiErrorResponse error) {
        if (this != search.requestCallback) {
            return;
        }
        search.pendingSearchCount = -1;
        search.finishRequest(400, true);
    }
}
