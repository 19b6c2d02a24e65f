/*
 * Builds a five-entry menu whose positions 0 to 4 line up with the switch cases in the dialog's
 * click listener, so the items list and the cases must be reordered together. The listener reads
 * the adapter's account id and the chat id when the item is tapped. Pin and mute act at once.
 * Clear history and delete go through the confirm helper at the bottom, which runs only its
 * positive button's listener. Pin and delete finish by posting a PayloadHolder carrying the
 * registry's selected id, so the list reloads.
 */
package unnamed;

import android.view.View;

import com.pelbenix.messenger.R;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.demo.cell.ConversationCell;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;
import com.pelbenix.messenger.model.ChatroomModel;
import com.pelbenix.messenger.model.MessageModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A long press on a chat-list row: the chat's menu. Pin/unpin goes through MentionCache (the pin
 * bar then reloads by ChatroomTask), mute/unmute is stored and sent as a "mute" command, clear
 * history and delete ask first; delete sends the "remove" command that the account's other devices
 * act on; "add to folder" puts the chat into one of the user's folders. In the share screen the press does nothing. The press is always consumed.
 */
public final class CellLongClickHandler implements View.OnLongClickListener {
    public final ConversationCell cell;

    public CellLongClickHandler(ConversationCell cell) {
        this.cell = cell;
    }

    @Override
    public boolean onLongClick(View view) {
        final ConversationAdapter adapter = cell.cellManager;
        final ChatroomModel chatroom = cell.chatroom;
        // Rows outside ChatListFragment, rows with no chatroom and rows with an id of zero or less
        // get no menu, yet returning true still consumes the press.
        if (!(adapter.fragment instanceof ChatListFragment) || chatroom == null || chatroom.chatroomId <= 0) {
            return true;
        }
        List<String> items = new ArrayList<>();
        // The first two labels follow the current state: a pinned chat reads unpin, a muted one
        // reads unmute, matching the toggles in cases 0 and 1.
        items.add(LocaleHelper.getString(chatroom.isPinned ? R.string.chat_menu_unpin : R.string.chat_menu_pin));
        items.add(LocaleHelper.getString(chatroom.muted ? R.string.chat_menu_unmute : R.string.chat_menu_mute));
        items.add(LocaleHelper.getString(R.string.chat_menu_clear));
        items.add(LocaleHelper.getString(R.string.chat_menu_delete));
        items.add(LocaleHelper.getString(R.string.chat_menu_folder));
        AlertDialog dialog = new AlertDialog(adapter.context, 0);
        dialog.title = chatroom.getDisplayName(adapter.accountId);
        dialog.items = items;
        // which is the index of the tapped item in the items list above, e.g. 3 for delete.
        dialog.clickListener = (d, which) -> {
            int account = adapter.accountId;
            long id = chatroom.chatroomId;
            switch (which) {
                case 0:
                    // The same ChatroomTask is passed to both pin and unpin, so the pin bar reload
                    // does not depend on which way the flag moved.
                    if (chatroom.isPinned) {
                        MentionCache.getInstance(account).unpin(id, true, new ChatroomTask(adapter, id, chatroom));
                    } else {
                        MentionCache.getInstance(account).pin(id, true, new ChatroomTask(adapter, id, chatroom));
                    }
                    SmsApp.postEventIfActive(account, new PayloadHolder(ChatRoomRegistry.getInstance(account).getSelectedId())); // the list reloads its page, pinned chats on top
                    break;
                case 1:
                    // The local flag is stored before the mute command is sent. If sending throws,
                    // the exception is only printed, and the list is still redrawn with the new
                    // state.
                    boolean mute = !chatroom.muted;
                    ChatroomManager.getInstance(account).setChatroomMuted(id, mute, true);
                    try {
                        ChatCommandSender.getInstance(account).muteConversation(chatroom, mute);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    adapter.notifyDataSetChanged();
                    break;
                case 2:
                    confirm(adapter, chatroom, R.string.chat_menu_clear_confirm, new ClearHistoryClickListener(adapter, chatroom));
                    break;
                case 3:
                    // Delete runs only from the confirm dialog's positive button. It queues a
                    // "remove" command whose topic is the chat key from MessageController, then
                    // removes the chat locally even when queuing threw, and finally posts the
                    // reload event.
                    confirm(adapter, chatroom, R.string.chat_menu_delete_confirm, (d2, w2) -> {
                        MessageModel command = new MessageModel();
                        command.updateMsgType("remove");
                        command.topic = MessageController.getInstance(account).getChatroomKey(chatroom);
                        try {
                            // The job goes in the background onto the account's own named queue
                            // and carries the serialized command, its topic, its type and 0L.
                            JobManagerProvider.getInstance(account).getJobManager(JobManagerProvider.getInstance(account).queueName).addJobInBackground(
                                    new ChatActionJob(account, MessageController.getInstance(account).serialize(command), command.topic, command.msgType, 0L));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ChatroomManager.getInstance(account).removeChatroom(id, true);
                        SmsApp.postEventIfActive(account, new PayloadHolder(ChatRoomRegistry.getInstance(account).getSelectedId()));
                    });
                    break;
                case 4:
                    // Folder choice is left entirely to the adapter's confirm dialog for this
                    // chat.
                    ConversationAdapter.showConfirmDialog(adapter, chatroom);
                    break;
            }
        };
        dialog.show();
        return true;
    }

    /**
     * Shared yes/no dialog titled with the chat's display name; only the positive button is given
     * a listener, so NO just closes the dialog.
     */
    static void confirm(ConversationAdapter adapter, ChatroomModel chatroom, int message, android.content.DialogInterface.OnClickListener yes) {
        AlertDialog dialog = new AlertDialog(adapter.context, 0);
        dialog.title = chatroom.getDisplayName(adapter.accountId);
        dialog.message = LocaleHelper.getString(message);
        dialog.negativeText = LocaleHelper.getString(R.string.NO);
        dialog.positiveText = LocaleHelper.getString(R.string.YES);
        dialog.positiveListener = yes;
        dialog.show();
    }
}
