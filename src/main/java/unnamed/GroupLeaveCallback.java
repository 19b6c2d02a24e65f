package unnamed;

public class GroupLeaveCallback implements RequestListener {

    public final ChatroomManager owner;

    public GroupLeaveCallback(ChatroomManager owner)
    {
        this.owner = owner;
    }

    @Override
    public void onFailure(Request2 request, final Throwable exception)
    {
        ChatroomManager.sendErrorEvent(owner, "groupLeave", "sendToServer");
    }

    @Override
    public void onSuccess(Request2 request)
    {
    }
}
