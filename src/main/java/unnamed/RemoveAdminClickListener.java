/*
 * Handles the confirm tap of a dialog by sending a command that clears one member's admin flag in
 * the current chatroom. The user id comes from the selected item. A progress dialog is shown while
 * the request goes out. Any exception while the request is built or sent closes that dialog and
 * shows a failure toast.
 */
package unnamed;

import android.content.DialogInterface;

import com.pelbenix.messenger.R;

import org.json.JSONArray;
import org.json.JSONObject;

/** Positive button of the remove-admin dialog: sends a "groupAdmin" command taking the admin right from the member. */
public final class RemoveAdminClickListener implements DialogInterface.OnClickListener {
    public final GroupAdminsFragment fragment;
    public final Object item;

    public RemoveAdminClickListener(GroupAdminsFragment fragment, Object item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        int accountId = BaseFragment.accountId;
        // Nothing happens without a connection for the account, or once the fragment is detached
        // from its activity.
        if (!AppUtils.isConnected(accountId) || fragment.getActivity() == null) {
            return;
        }
        int userId;
        if (item instanceof ChatMember) {
            userId = ((ChatMember) item).value;
        } else if (item instanceof UserContact) {
            userId = ((UserContact) item).getUserId();
        } else {
            // Items of any other type give no user id, so no progress dialog is shown and no
            // request is made.
            return;
        }
        (fragment.dialog = AppUtils.createProgressDialog(fragment.getActivity(), 2131821153)).show();
        try {
            long chatroomId = ChatroomManager.getInstance(accountId).currentChatroomId;
            fragment.chatId = String.valueOf(chatroomId);
            ChatCommandSender sender = ChatCommandSender.getInstance(accountId);
            JSONObject request = new JSONObject();
            request.put("type", "groupAdmin");
            JSONObject data = new JSONObject();
            // The users field is an array, though only a single id is put in it.
            data.put("users", new JSONArray().put(userId));
            data.put("admin", false);
            request.put("data", data);
            request.put("identifier", ChatCommandSender.generateIdentifier());
            sender.sendRequest(request.toString(), MessageController.getInstance(sender.accountId).getChatroomKey(ChatroomManager.getInstance(sender.accountId).getChatroom(chatroomId)), null, 2);
        } catch (Exception e) {
            fragment.dialog.dismiss();
            e.printStackTrace();
            AppUtils.showToast(R.string.operation_failed);
        }
    }
}
