/*
 * Callback for a chatroom request that acts only on failure. A 403 result removes the chatroom
 * through the ChatroomManager of the adapter's account, and success does nothing.
 */
package unnamed;

import com.pelbenix.messenger.model.ChatroomModel;

public class ChatroomDeleteListener2 implements ApiClient.ResponseCallback {

    public final ConversationAdapter adapter;
    public final ChatroomModel chatroom;

    public ChatroomDeleteListener2(ConversationAdapter adapter, ChatroomModel chatroom) {
        this.adapter = adapter;
        this.chatroom = chatroom;
    }

    @Override
    public void onSuccess(ApiResult result) {
    }

    @Override
    public void onFailure(ApiResult apiResult) {
        // Any other failure code leaves the local chatroom list untouched.
        if (apiResult.code == 403) {
            ChatroomManager.getInstance(adapter.accountId).removeChatroom(chatroom.identifier, false);
        }
    }
}
