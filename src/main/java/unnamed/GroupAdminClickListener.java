/*
 * Dialog button handler that asks the server to make one group member an admin. When the account
 * is connected and the fragment still has an activity, it shows a progress dialog and builds a
 * "groupAdmin" JSON request whose data holds the member's user id and admin=true. It sends the
 * request through the account's command sender, encrypted with the current chatroom's key. The
 * generated identifier is stored on the fragment as requestId, and AdminRequestCallback receives
 * the reply.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;

import org.json.JSONArray;
import org.json.JSONObject;

public final class GroupAdminClickListener implements DialogInterface.OnClickListener {
   public final GroupAdminFragment fragment;
   public final Object member;

   @Override
   public final void onClick(DialogInterface dialogInterface, int which) {
      GroupAdminFragment fragment = this.fragment;
      Object member = this.member;
      // When the account is not connected, the click does nothing, with no dialog and no toast.
      if (AppUtils.isConnected(BaseFragment.accountId)) {
         if (fragment.getActivity() != null) {
            (fragment.dialog = AppUtils.createProgressDialog(fragment.getActivity(), 2131821153)).show();
            try {
               AdminRequestCallback callback = new AdminRequestCallback(fragment);
               JSONArray users = new JSONArray();
               // The member must be a UserContact or the cast throws; the exception is caught
               // below, and the progress dialog is dismissed.
               users.put(((UserContact)member).getUserId());
               int accountId = BaseFragment.accountId;
               long chatroomId = ChatroomManager.getInstance(accountId).currentChatroomId;
               ChatCommandSender sender = ChatCommandSender.getInstance(accountId);
               JSONObject request = new JSONObject();
               request.put("type", "groupAdmin");
               JSONObject data = new JSONObject();
               data.put("users", users);
               data.put("admin", true);
               request.put("data", data);
               // The identifier goes into the request body and into requestId, so the reply can be
               // matched to this request.
               String identifier = ChatCommandSender.generateIdentifier();
               request.put("identifier", identifier);
               sender.sendRequest(request.toString(), MessageController.getInstance(sender.accountId).getChatroomKey(ChatroomManager.getInstance(sender.accountId).getChatroom(chatroomId)), callback, 2);
               // requestId is set only after sendRequest returns; if building or sending throws,
               // it keeps its previous value and the progress dialog is dismissed.
               fragment.requestId = identifier;
            } catch (Exception e) {
               fragment.dialog.dismiss();
            }
         } else {
            // Reached when the fragment has no activity, so the string is loaded through the
            // dialog's own context.
            AppUtils.showToast(((Dialog) dialogInterface).getContext().getString(2131821743), 0);
         }
      }
   }

   public GroupAdminClickListener(GroupAdminFragment fragment, Object member) {
      this.fragment = fragment;
      this.member = member;
   }
}
