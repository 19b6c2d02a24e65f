package unnamed;

import android.content.DialogInterface;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Positive button of the "add contact to chatroom" confirmation: records the chosen contact in the
 * picker's selection, asks the server to add it to the group when the picker adds members, and
 * closes the picker.
 */
public final class ConfirmSelectionClickListener implements DialogInterface.OnClickListener {
    public final ChatSearchItemListener selectionListener;
    public final ChatMember contact;

    public ConfirmSelectionClickListener(ChatSearchItemListener selectionListener, ChatMember contact) {
        this.selectionListener = selectionListener;
        this.contact = contact;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ChatSearchFragment fragment = selectionListener.fragment;
        if (!fragment.selectedIds.contains(contact.value)) {
            fragment.selectedIds.add(contact.value);
        }
        if (fragment.isAddMember) { // a "groupJoin" command, as KickUserClickListener sends "groupKick": the server adds the user and tells the group
            try {
                JSONObject request = new JSONObject().put("type", "groupJoin").put("data", new JSONObject().put("users", new JSONArray().put(contact.value)));
                ChatCommandSender sender = ChatCommandSender.getInstance(BaseFragment.accountId);
                request.put("identifier", ChatCommandSender.generateIdentifier());
                sender.sendRequest(request.toString(), MessageController.getInstance(sender.accountId).getChatroomKey(ChatroomManager.getInstance(sender.accountId).getChatroom(fragment.chatRoomId)), null, 2);
            } catch (Exception e) {
                AppUtils.showToast(2131821230);
            }
        }
        fragment.popFragment();
    }
}
