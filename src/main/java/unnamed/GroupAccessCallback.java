package unnamed;

/**
 * Reply to a groupAccess or groupIdentifier request. The change itself arrives as a group event; a failed send is
 * posted as an "error" GroupEvent carrying the request identifier, so the screen that waits on it
 * can close its progress dialog.
 */
public final class GroupAccessCallback implements RequestListener {
    public final ChatroomManager manager;

    public GroupAccessCallback(ChatroomManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(MqttActionToken request) {
    }

    @Override
    public void onFailure(MqttActionToken request, Throwable error) {
        GroupEvent event = new GroupEvent(manager.currentChatroomId, "error", error != null ? error.getMessage() : null);
        event.identifier = manager.lastIdentifier;
        com.pelbenix.messenger.app.SmsApp.postEventIfActive(manager.accountId, event);
    }
}
