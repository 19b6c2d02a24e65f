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

    /**
     * Creates a pending chat message from the input and registers it everywhere; with no selected
     * items, shows a toast instead.
     */
    @Override
    public final void onClick(View view) {
        ChatInputController controller = this.owner;
        ChatInfo info = controller.chatInfo;
        if (info != null && info.items.size() > 0) {
            ChatMessage message = new ChatMessage();
            message.id = controller.chatroomId;
            message.setText(controller.text);
            message.members = controller.chatInfo.items;
            message.pending = true;
            // Uses the currently selected account rather than a stored account id.
            CategoryUtils manager = CategoryUtils.getInstance(AccountSession.getSelectedAccountIndex());
            DatabaseManager.getInstance
                            (manager.accountId)
                    .saveMessage(message);
            ChatroomNotifier notifier = ChatroomNotifier.getInstance
                    (manager.accountId);
            Scheduler.backgroundQueue.postRunnable(
                    new ChatroomUpdateTask(notifier, message), 0L);
            ChatController.getInstance
                            (manager.accountId)
                    .ensureCategory(message.id);
            // The message is added and selected locally after it is saved, so the UI matches what
            // was stored.
            manager.items.add(message);
            manager.selectCategory(message.id);
            SmsApp.postEventIfActive
                    (manager.accountId,
                            new PayloadHolder(message));
            controller.clearInput();
            ChatInputController.Callback responder = controller.callback;
            // Assumes the callback is a CheckedChangeHandler; any other type throws
            // ClassCastException.
            if (responder != null)
                ((CheckedChangeHandler) responder)
                        .onCheckedChanged(true);
        } else {
            AppUtils.showToast(LocaleHelper.getString(R.string.error_no_chat_info_selected),
                    Toast.LENGTH_SHORT);
        }
    }
}
