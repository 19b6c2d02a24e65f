package unnamed;

import android.view.View;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.model.ChatroomModel;
import com.pelbenix.messenger.model.MessageModel;

/**
 * ChatroomSearchDialog's done button: forwards every pending sent message (a shared one is sent
 * anew) to each selected chatroom (Long id) or contact (Integer id), then closes the dialog.
 */
public final class SelectionDoneClickListener implements View.OnClickListener {
    public final ChatroomSearchDialog dialog;

    public SelectionDoneClickListener(ChatroomSearchDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog.selectedItems.isEmpty()) {
            return;
        }
        ChatroomManager manager = ChatroomManager.getInstance(dialog.accountId);
        MessageController controller = MessageController.getInstance(dialog.accountId);
        for (Object id : dialog.selectedItems) {
            ChatroomModel target = id instanceof Long ? manager.getChatroom((Long) id) : manager.findChatroomByUserId((Integer) id);
            if (target == null) {
                continue;
            }
            for (MessageModel message : SmsApp.pendingMessages) {
                if (message.serverId > 0 && message.state > 0) controller.forwardMessage(target.id, message, null); // a sent message is forwarded: the server copies it, naming its source
                else controller.sendNewMessage(target.id, message.msgType, message.msgData, message.uri, null, message.duplicate(), 0L, message.description, false, null, null);
            }
        }
        SmsApp.pendingMessages.clear();
        dialog.dismiss();
    }
}
