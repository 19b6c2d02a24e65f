package unnamed;

import com.pelbenix.messenger.app.SmsApp;

/**
 * Ends a group's deletion from its profile: closes the progress alert and tells the screens
 * (a "groupRemove" GroupEvent) and the chat list (PayloadHolder) that the group is gone.
 */
public final class ChatroomTimeoutCallback implements Runnable {
    public final ChatroomManager manager;

    public ChatroomTimeoutCallback(ChatroomManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        SmsApp.dismissDialog();
        SmsApp.postEventIfActive(manager.accountId, new GroupEvent(manager.currentChatroomId, "groupRemove", null));
        SmsApp.postEventIfActive(manager.accountId, new PayloadHolder(ChatRoomRegistry.getInstance(manager.accountId).getSelectedId()));
    }
}
