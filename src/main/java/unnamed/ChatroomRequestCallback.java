/*
 * Turns a chatroom lookup response into one call to ChatLinkResolver.deliver. Both paths first
 * notify the resolver's inner callback that handling has started. On success the chatroom is
 * parsed from the body. On failure the body's message and code are parsed instead. Exceptions
 * thrown while handling are caught, and the handler then returns without any further call.
 */
package unnamed;

import com.pelbenix.messenger.model.ChatroomModel;

import org.json.JSONObject;

public class ChatroomRequestCallback implements ApiClient.ResponseCallback {
    public final ChatLinkResolver callback;
    public final int chatroomId;
    public final long requestId;

    /**
     * The requestId is sent back as a decimal string whenever no chatroom can be delivered.
     */
    public ChatroomRequestCallback(ChatLinkResolver callback, int chatroomId, long requestId) {
        this.callback = callback;
        this.chatroomId = chatroomId;
        this.requestId = requestId;
    }

    @Override
    public void onSuccess(ApiResult result) {
        try {
            // The inner callback is optional. onStarted runs before any parsing, so it fires even
            // when delivery later fails.
            if (this.callback.callback != null) {
                this.callback.callback.onStarted();
            }
            ChatroomModel chatroom = ApiResponseParser.buildChatroomFromJson(this.chatroomId, result.message);
            if (chatroom != null) {
                JSONObject json = new JSONObject(result.message);
                // The "code" integer from the same body is passed to deliver along with the
                // chatroom and its name.
                int partCount = json.getInt("code");
                this.callback.deliver(chatroom, chatroom.name, partCount, "");
                return;
            }
            // When the body does not yield a chatroom, the result is reported as null with the
            // request id and a fixed code of 500.
            this.callback.deliver((ChatroomModel) null, String.valueOf(this.requestId), 500, "");
        } catch (Exception e) {
            Object ignored = AppUtils.syncLock;
        }
    }

    @Override
    public void onFailure(ApiResult result) {
        try {
            if (this.callback.callback != null) {
                this.callback.callback.onStarted();
            }
            String message;
            int code;
            try {
                // The whole body is lowercased before parsing. The keys must therefore be
                // "message" and "code", and the delivered message text arrives in lower case.
                JSONObject json = new JSONObject(result.message.toLowerCase());
                message = (String) json.get("message");
                code = json.getInt("code");
            } catch (Exception parseError) {
                // A malformed error body is delivered as the same fixed 500 used on the success path.
                this.callback.deliver((ChatroomModel) null, String.valueOf(this.requestId), 500, "");
                return;
            }
            // This uses the deliver overload that takes a String message, not a ChatroomModel.
            this.callback.deliver(message, String.valueOf(this.requestId), code, "");
        } catch (Exception ignore) {
        }
    }
}
