package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

/** Group commands of one account sent over MQTT to the user's own channel. */
public class GroupCreator {
    public final int accountId;

    public GroupCreator(int accountId) {
        this.accountId = accountId;
    }

    /**
     * Publishes a "groupCreate" command (type "group" or "channel", name, users, access "private"/"public", the public
     * identifier when given, description); the server answers with a GroupEvent carrying the
     * returned identifier.
     */
    public String createRoom(RequestListener callback, String name, JSONArray users, String identifier, String access, String description) throws Exception {
        return createRoom(callback, "group", name, users, identifier, access, description);
    }

    /** A channel: the same command, of type "channel", with no members yet. */
    public String createGroup(RequestListener callback, String name, String identifier, String access, String description) throws Exception {
        return createRoom(callback, "channel", name, new JSONArray(), identifier, access, description);
    }

    public String createRoom(RequestListener callback, String type, String name, JSONArray users, String identifier, String access, String description) throws Exception {
        JSONObject data = new JSONObject();
        data.put("type", type);
        data.put("name", name);
        data.put("users", users);
        data.put("access", access);
        if (identifier != null) {
            data.put("identifier", identifier);
        }
        data.put("description", description);
        JSONObject command = new JSONObject();
        command.put("type", "groupCreate");
        command.put("data", data);
        ChatCommandSender sender = ChatCommandSender.getInstance(accountId); // before the identifier: getInstance makes the shared random it draws from
        String requestId = ChatCommandSender.generateIdentifier();
        command.put("identifier", requestId);
        sender.sendRequest(command.toString(), AppUtils.getUserTopic(AccountSession.getInstance(accountId).getUserId()), callback, 2);
        return requestId;
    }

    /** Publishes a "groupRemove" command (the group is deleted) to the group's topic; returns its identifier. */
    public String send(RequestListener callback, long chatroomId) throws Exception {
        return ChatCommandSender.getInstance(accountId).removeFromGroup(callback, chatroomId);
    }

    /**
     * Gives the server delayMs to answer the "groupRemove" (SignalingHandler then drops the chat);
     * a chat still listed after that is dropped here. done then runs on the UI thread.
     */
    public void watchTimeout(long chatroomId, long delayMs, Runnable done) {
        AppExecutors.chatroomThread.postDelayed(() -> {
            ChatroomManager manager = ChatroomManager.getInstance(accountId);
            if (manager.chatrooms.containsKey(chatroomId)) {
                manager.removeChatroom(chatroomId, true);
            }
            AppUtils.runOnUiThread(done);
        }, delayMs);
    }
}
