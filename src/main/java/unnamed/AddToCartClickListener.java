/*
 * Creates a new pending chat category from the controller's text and selected items, and makes it
 * the current one. The category is saved through ChatDatabase and a FolderChatsSaveTask is queued
 * on the database thread. It is then registered with ChatroomManager and added to the selected
 * account's registry as the selected id. Finally an event is posted, the input is cleared and the
 * listener is told true. With no adapter or no items, only an error toast appears.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.pelbenix.messenger.R;
import com.pelbenix.messenger.app.SmsApp;

public final class AddToCartClickListener
        implements View.OnClickListener {

    public final ChatInputController owner;

    public AddToCartClickListener(ChatInputController owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        ChatInputController controller = this.owner;
        ChatInfo info = controller.adapter;
        if (info != null && info.items.size() > 0) {
            ChatMessage message = new ChatMessage();
            message.id = controller.chatroomId;
            message.setName(controller.text);
            // The message holds the adapter's own list object, so later changes to that list are
            // seen through the message.
            message.members = controller.adapter.items;
            message.pending = true;
            // The registry comes from the globally selected account, and every step below uses its
            // accountId rather than anything on the controller.
            ChatRoomRegistry manager = ChatRoomRegistry.getInstance(AccountSession.getSelectedAccountIndex());
            ChatDatabase.getInstance
                            (manager.accountId)
                    .saveCategory(message);
            ChatroomNotifier notifier = ChatroomNotifier.getInstance
                    (manager.accountId);
            AppExecutors.dbThread.postDelayed(
                    new FolderChatsSaveTask(notifier, message), 0L);
            ChatroomManager.getInstance
                            (manager.accountId)
                    .ensureCategory(message.id);
            // The category is persisted before it is added to the in-memory list, selected and
            // announced through the posted event.
            manager.items.add(message);
            manager.setSelectedId(message.id);
            SmsApp.postEventIfActive
                    (manager.accountId,
                            new PayloadHolder(message));
            controller.clearInput();
            ConfirmDialogHelper.ResultListener responder = controller.listener;
            if (responder != null)
                ((CheckedChangeHandler) responder)
                        .onChanged(true);
        } else {
            AppUtils.showToast(LocaleHelper.getString(R.string.error_no_chat_info_selected),
                    Toast.LENGTH_SHORT);
        }
    }
}
