package unnamed;

/**
 * Callback of a group removal request; reports the event with code 403 through the owner.
 */
public class GroupRemoveCallback implements ApiClient.ResponseCallback {
    public final ChatroomManager owner;

    public GroupRemoveCallback(ChatroomManager owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(ApiResult resm) {
        // A successful response is reported as an error event with code 403.
        ChatroomManager.sendErrorEvent(this.owner, "groupRemove", String.valueOf(403));
    }

    @Override
    public void onFailure(ApiResult resm) {
    }
}
