package unnamed;

public final class SearchFilterTask implements Runnable {
    public final GroupListFragment searchHost;

    public SearchFilterTask(GroupListFragment searchHost) {
        this.searchHost = searchHost;
    }

    @Override
    public final void run() {
        GroupListFragment this$0 = searchHost;
        // Nothing is done until the adapter exists.
        if (this$0.adapter == null) {
            return;
        }

        // When online, the search text is sent to the server and the result comes back through the
        // callback.
        if (AppUtils.isOnline(BaseFragment.accountId)) {
            ChatroomManager.getInstance(BaseFragment.accountId).renameChatroom(
                    ChatroomManager.getInstance(BaseFragment.accountId).currentChatroomId,
                    this$0.searchItem.getSearchField().getText().toString(),
                    GroupListFragment.TAG,
                    new SearchResultCallback(this$0));
            return;
        }

        // Otherwise filter the loaded list locally
        MessageAdapter adapter = this$0.adapter;
        String query = this$0.searchItem.getSearchField().getText().toString();
        adapter.searchFilter.filter(query);
    }
}
