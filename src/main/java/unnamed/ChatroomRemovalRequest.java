package unnamed;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.StringRequest;

/**
 * Removes a chat for one account: the leave command over the chat connection, and the removal of
 * the chat on the REST server.
 */
public class ChatroomRemovalRequest {
    public final int accountId;

    public ChatroomRemovalRequest(int accountId) {
        this.accountId = accountId;
    }

    public String load(RequestListener callback, long chatroomId) throws Exception {
        return ChatCommandSender.getInstance(accountId).leaveGroup(callback, chatroomId);
    }

    /** Deletes the chat on the server; the answer waits at most timeoutMs. */
    public void removeChatroom(long chatroomId, long timeoutMs, ApiClient.ResponseCallback callback) {
        StringRequest request = new ApiClient(accountId).request(ApiConfig.baseUrl + "/group/" + chatroomId + ".json", 3, callback);
        if (request != null) {
            request.setRetryPolicy(new DefaultRetryPolicy((int) timeoutMs, 1, 1.0f));
        }
    }
}
