/*
 * Handles the server reply to a chatroom request. Success is ignored, and only a 403 failure
 * removes the chatroom from ChatroomManager for the owning adapter's account; any other failure
 * code leaves it in place.
 */
package unnamed;

import com.pelbenix.messenger.model.ChatroomModel;

public class ChatroomRequestListener implements ApiClient.ResponseCallback{

    public final ConversationAdapter owner;
    public final ChatroomModel chatroom;

    public ChatroomRequestListener(ConversationAdapter owner, ChatroomModel chatroom){
        this.owner = owner;
        this.chatroom =chatroom;
    }

    @Override
    public void onSuccess(ApiResult resultHolder) {

    }

    @Override
    public void onFailure(ApiResult resultHolder) {
        if(resultHolder.code == 403){
            ChatroomManager.getInstance(this.owner.accountId).removeChatroom(this.chatroom.chatroomId, false);
        }
    }
}
