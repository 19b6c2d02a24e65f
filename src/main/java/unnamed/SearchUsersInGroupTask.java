/*
 * Runnable that searches a group's members for a query through the HTTP API. It builds the search
 * URL, cancels queued requests that carry the same tag, sends a GET whose result goes to
 * RequestResultHandler with the caller's callback, and tags the new request so the next run with
 * that tag can cancel it in turn.
 */
package unnamed;

import android.net.Uri;
import com.android.volley.Request;

public final class SearchUsersInGroupTask implements Runnable
{
	public final ChatroomManager manager;
	public final long groupId;
	public final String query;
	public final String tag;
	public final GroupMembersCallback callback;

	@Override
	public final void run()
    {
        ChatroomManager managerMirror = this.manager;
        long idMirror = this.groupId;
        String queryText = this.query;
        String requestTag = this.tag;
        GroupMembersCallback callbackMirror = this.callback;
        // For group 12 and query "a b", the URL ends in
        // /search/usersInGroup.json?group_id=12&q=a%20b.
        StringBuilder sb = new StringBuilder();
        // The query is URL encoded before it is appended to the request URL.
        String url = sb.append(ApiConfig.baseUrl)
                .append("/search/usersInGroup.json")
                .append("?group_id=").append(idMirror)
                .append("&q=")
                        .append(Uri.encode(queryText))
                        .toString();
        VolleyManager volleyManager = VolleyManager.getInstance(managerMirror.accountId);
        // Cancelling before sending keeps an older query with the same tag from delivering its
        // results after this one.
        if (volleyManager.getRequestQueue() != null)
        {
            volleyManager.getRequestQueue().cancelAll(requestTag);
        }
        ApiClient apiClient = new ApiClient(managerMirror.accountId);
        RequestResultHandler requestResultHandler = new RequestResultHandler(managerMirror, callbackMirror);
        // Method 0 is Volley's GET. A null request is left untagged, so a later run cannot cancel
        // it.
        Request request = apiClient.sendRequest(url, 0, requestResultHandler);
        if (request != null)
        {
            request.setTag(requestTag);
        }

	}

	public SearchUsersInGroupTask(ChatroomManager manager2, long l, String string, String string2, GroupMembersCallback groupMembersCallback)
	{
		manager = manager2;
		groupId = l;
		query = string;
		tag = string2;
		callback = groupMembersCallback;
	}
}
