package unnamed;

import android.content.DialogInterface;

import com.pelbenix.messenger.model.MessageModel;

/**
 * Deletes the message shown in the media viewer, for everyone when it is the user's own message
 * and the box is checked, then closes the viewer.
 */
public final class DeleteMessageListener implements DialogInterface.OnClickListener {
    public final MediaViewerFragment fragment;
    public final MessageModel message;
    public final OptionHolder dialogView;

    public DeleteMessageListener(MediaViewerFragment fragment, MessageModel message, OptionHolder dialogView) {
        this.fragment = fragment;
        this.message = message;
        this.dialogView = dialogView;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        int accountId = BaseFragment.accountId;
        boolean revoke = message.from != null && message.from.id == AccountSession.getInstance(accountId).getUserId()
                && dialogView.checkBox.isChecked();
        MessageController controller = MessageController.getInstance(accountId);
        if (message.state > 0) {
            controller.loadMessagesBefore(fragment.chatId, message.serverId, true, revoke);
        } else {
            controller.updateState(fragment.chatId, message.id, message.downloadId);
        }
        fragment.goBack();
    }
}
