/*
 * On dialog confirm, removes one user from the current group chatroom. When the account is
 * connected, it shows a progress dialog and sends a groupKick request. The request JSON has the
 * form {type, data: {users: [id]}, identifier}, and it is sent with the chatroom's key and a
 * KickUserCallback. When not connected, it only shows a toast.
 */
package unnamed;

import android.content.DialogInterface;

import org.json.JSONArray;
import org.json.JSONObject;

public final class KickUserClickListener implements DialogInterface.OnClickListener {
    public final GroupListFragment fragment;

    public final int userId;

    public KickUserClickListener(GroupListFragment groupListFragment, int userId) {
        this.fragment = groupListFragment;
        this.userId = userId;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        GroupListFragment groupListFragment = this.fragment;
        int kickedUserId = this.userId;
        if (AppUtils.isConnected(BaseFragment.accountId)) {
            // Stored on the fragment so the catch below, or anything else holding the fragment,
            // can dismiss it.
            groupListFragment.dialog = AppUtils.createProgressDialog(groupListFragment.getContext(), 2131821153);
            groupListFragment.dialog.show();
            int accountId = BaseFragment.accountId;
            try {
                KickUserCallback callback = new KickUserCallback(groupListFragment, kickedUserId);
                // A null current chatroom throws here, and the catch below handles it.
                String chatroomId = String.valueOf(ChatroomManager.getInstance(accountId).currentChatroom.id);
                // Only the absolute id is sent, so -42 becomes 42. The callback still receives the
                // original signed id.
                int abs = Math.abs(kickedUserId);
                JSONArray users = new JSONArray();
                users.put(Integer.valueOf(abs));
                ChatCommandSender sender = ChatCommandSender.getInstance(accountId);
                JSONObject data = new JSONObject();
                data.put("users", users);
                JSONObject request = new JSONObject();
                request.put("type", "groupKick");
                request.put("data", data);
                // Each request gets a fresh identifier.
                request.put("identifier", ChatCommandSender.generateIdentifier());
                // The chatroom is looked up again from the id string parsed back to a Long. Its
                // key goes to sendRequest together with the callback and 2.
                sender.sendRequest(request.toString(), MessageController.getInstance(sender.accountId).getChatroomKey(ChatroomManager.getInstance(sender.accountId).getChatroom(Long.valueOf(chatroomId))), callback, 2);
            }
            catch (Exception exception) {
                // Any failure while building or sending shows a toast and closes the progress
                // dialog.
                groupListFragment.dialog.dismiss();
                AppUtils.showToast(2131821230);
            }
        } else {
            // Not connected: no dialog is shown and no request is sent.
            AppUtils.showToast(2131821743);
        }
    }
}
