/*
 * Handles the API reply to a chatroom lookup made for a message adapter. On failure it shows the
 * body's "message" field as a toast when there is one. On success it builds a chatroom for the
 * adapter's account and opens it from the adapter's fragment, passing the chatroom id given at
 * construction.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.pelbenix.messenger.model.ChatroomModel;

import org.json.JSONObject;

public class ChatroomResponseHandler implements ApiClient.ResponseCallback {
    public final MessageAdapter adapter;
    public final long chatroomId;

    public ChatroomResponseHandler(MessageAdapter messageAdapter, long roomId) {
        adapter = messageAdapter;
        chatroomId = roomId;
    }

    @Override
    public void onFailure(ApiResult result) {
        // Bodies that are not JSON, or that have no "message" field, produce no toast.
        try {
            JSONObject jSONObject = new JSONObject(result.message);
            if (jSONObject.has("message")) {
                AppUtils.showToast(jSONObject.getString("message"), 0);
            }
        } catch (Exception unused) {
        }
    }

    @Override
    public void onSuccess(ApiResult result) {
        ChatroomModel buildChatroomFromJson = ApiResponseParser.buildChatroomFromJson(adapter.accountId, result.message);
        Fragment fragment = adapter.fragment;
        // Nothing opens if the fragment is missing or hidden, or if the body did not yield a
        // chatroom.
        if (fragment != null && fragment.isVisible() && buildChatroomFromJson != null) {
            MessageAdapter messageAdapter = adapter;
            // Rooms of type 2 are opened by group id, and every other type by private id.
            AppUtils.openChatroom(messageAdapter.accountId, messageAdapter.fragment.getActivity(), adapter.fragment, buildChatroomFromJson, buildChatroomFromJson.type == 2 ? buildChatroomFromJson.groupId : buildChatroomFromJson.privateId, chatroomId, 0, "");
        }
    }
}
