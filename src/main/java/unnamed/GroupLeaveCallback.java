/*
 * Result listener for a group-leave request: a failure is reported through
 * ChatroomManager.sendErrorEvent tagged "groupLeave" and "sendToServer", without the exception
 * itself, and success does nothing.
 */
package unnamed;

public class GroupLeaveCallback implements RequestListener {

    public final ChatroomManager owner;

    public GroupLeaveCallback(ChatroomManager owner)
    {
        this.owner = owner;
    }

    @Override
    public void onFailure(MqttActionToken request, final Throwable exception)
    {
        ChatroomManager.sendErrorEvent(owner, "groupLeave", "sendToServer");
    }

    @Override
    public void onSuccess(MqttActionToken request)
    {
    }
}
