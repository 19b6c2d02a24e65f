/*
 * Searches members of the current chatroom for the text in a GroupListFragment's search field.
 * Online it asks the server and hands the reply to a SearchResultCallback; offline it filters the
 * adapter's loaded list with the same text.
 */
package unnamed;

public final class SearchFilterTask implements Runnable {
    public final GroupListFragment searchHost;

    public SearchFilterTask(GroupListFragment searchHost) {
        this.searchHost = searchHost;
    }

    @Override
    public final void run() {
        GroupListFragment this$0 = searchHost;
        // No adapter means nothing to show results in, so neither a server nor a local search
        // runs.
        if (this$0.adapter == null) {
            return;
        }

        if (AppUtils.isOnline(BaseFragment.accountId)) {
            try {
                // The query is URL-encoded as UTF-8, so "a b" is sent as "a+b". The request goes
                // to the search endpoint with the current chatroom id as group_id.
                new ApiClient(BaseFragment.accountId).get(ApiConfig.baseUrl + "/search/usersInGroup.json?group_id="
                        + ChatroomManager.getInstance(BaseFragment.accountId).currentChatroomId + "&q="
                        + java.net.URLEncoder.encode(this$0.searchItem.getSearchField().getText().toString(), "utf-8"),
                        0, new SearchResultCallback(this$0));
            } catch (java.io.UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            return;
        }

        // Otherwise filter the loaded list locally
        GroupMembersAdapter adapter = this$0.adapter;
        String query = this$0.searchItem.getSearchField().getText().toString();
        adapter.filter.filter(query);
    }
}
