package unnamed;

import android.content.DialogInterface;

import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.model.MessageModel;

public final class ComposeClearHistoryClickListener implements DialogInterface.OnClickListener {
    public final ComposeFragment.ClearHistoryListener clearHistoryListener;


    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        final ComposeFragment.ClearHistoryListener listener = clearHistoryListener;
        // A chatroom id of 0 means no chatroom is open, so the click is ignored.
        if (ChatroomManager.getInstance(BaseFragment.accountId).currentChatroomId == 0) {
            return;
        }
        if (AppUtils.isOnline(BaseFragment.accountId)) {
            // The local clear and the fragment callback run before the job is queued, so they do
            // not wait for it.
            ChatroomManager.getInstance(BaseFragment.accountId).clearHistory(
                    ChatroomManager.getInstance(BaseFragment.accountId).currentChatroom.lastMessage,
                    MessageController.getInstance(BaseFragment.accountId).latestMessageId
            );
            listener.this$0.onHistoryCleared();

            // A "clear" message carrying the latest server id and the chatroom key is queued as a
            // ChatActionJob. Failures are only printed, and the local clear stays in effect.
            MessageModel messageModel = new MessageModel();
            messageModel.updateMsgType("clear");
            messageModel.serverId = MessageController.getInstance(BaseFragment.accountId).latestMessageId;
            messageModel.topic = MessageController.getInstance(BaseFragment.accountId).getChatroomKey(ChatroomManager.getInstance(BaseFragment.accountId).currentChatroom);
            try {
                int accountId = BaseFragment.accountId;
                JobManagerProvider.getInstance(accountId).getJobManager(JobManagerProvider.getInstance(accountId).queueName)
                        .addJobInBackground(new ChatActionJob(accountId,
                                MessageController.getInstance(accountId).serialize(messageModel),
                                messageModel.topic, messageModel.msgType,
                                0L));
            } catch (Exception e2) {
                e2.printStackTrace();
            }

            return;
        }
        // Reached only when offline, in which case history is left untouched.
        AppUtils.showToast(SmsApp.appContext.getString(2131821743), 0);
    }

    public ComposeClearHistoryClickListener(ComposeFragment.ClearHistoryListener clearHistoryListener) {
        this.clearHistoryListener = clearHistoryListener;
    }
}
