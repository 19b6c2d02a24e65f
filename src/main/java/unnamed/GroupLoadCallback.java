package unnamed;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.model.ChatroomModel;
import com.pelbenix.messenger.model.MessageModel;

/**
 * Member refresh of one group started by GroupIdLoader; loadMembers saves the members itself, so
 * only a failure is passed on, as an error event of the account.
 */
public final class GroupLoadCallback implements ChatEventListener {
    public final ChatroomManager manager;
    public final long groupId;

    public GroupLoadCallback(ChatroomManager manager, long groupId) {
        this.manager = manager;
        this.groupId = groupId;
    }

    @Override
    public void onError(ApiResult error) {
        SmsApp.postEventIfActive(manager.accountId, error);
    }

    @Override
    public void onNewMessage(ChatroomModel chatRoom, MessageModel message, boolean isNew, boolean notify, boolean scroll) {
    }

    @Override
    public void onChatroomChanged(ChatroomModel chatRoom, boolean changed) {
    }
}
