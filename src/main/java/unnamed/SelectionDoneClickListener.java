package unnamed;

import android.view.View;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.model.ChatroomModel;
import com.pelbenix.messenger.model.MessageModel;

/**
 * ChatroomSearchDialog's done button: sends a copy of every pending message to each selected
 * chatroom (Long id) or contact (Integer id), then closes the dialog.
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
                controller.sendNewMessage(target.id, message.msgType, message.msgData, message.uri, null, message.duplicate(), 0L, message.description, false, null, null);
            }
        }
        SmsApp.pendingMessages.clear();
        dialog.dismiss();
    }
}
