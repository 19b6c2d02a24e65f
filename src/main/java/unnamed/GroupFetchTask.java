/*
 * Runnable that requests one group's JSON with get_users=0 for the creator's account and passes
 * the response to the stored callback.
 */
package unnamed;

public final class GroupFetchTask implements Runnable {

    public GroupFetchTask(GroupCreator accountFragment, long l, ApiClient.ResponseCallback responseCallback) {
        account = accountFragment;
        groupId = l;
        callback = responseCallback;
    }

    @Override
    public final void run() {
        long l = groupId;
        ApiClient apiClient = new ApiClient(account.accountId);
        // Group id 42 yields /group/42.json?get_users=0, which is appended to ApiConfig.baseUrl.
        String s = "/group/" + l + ".json?get_users=0";
        apiClient.request(ApiConfig.baseUrl + s, 0, callback);
    }

    public final GroupCreator account;
    public final long groupId;
    public final ApiClient.ResponseCallback callback;
}
