/*
 * Runs when the user confirms removing the current chat. For chatrooms whose type is above 3, it
 * queues a "remove" action job carrying the chat key and the latest message id. When a chatroom is
 * open, it then posts ChatRemovedTask and closes the compose fragment.
 */
package unnamed;

import android.content.DialogInterface;

import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.model.MessageModel;

public final class RemoveChatClickListener implements DialogInterface.OnClickListener {
    public final ComposeFragment.MenuItemClickHandler owner;

    public RemoveChatClickListener(ComposeFragment.MenuItemClickHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ComposeFragment.MenuItemClickHandler callback = this.owner;
        MessageModel model;
        // A negative type is made positive first, so -5 and 5 both pass the check below.
        ChatroomManager.getInstance(BaseFragment.accountId).currentChatroom.type = Math.abs(ChatroomManager.getInstance(BaseFragment.accountId).currentChatroom.type);
        // With currentChatroomId 0 nothing happens: no job, no removal task, and the fragment
        // stays open.
        if (ChatroomManager.getInstance(BaseFragment.accountId).currentChatroomId != 0L) {
            // Types 1 to 3 skip the server message and are only removed locally.
            if (ChatroomManager.getInstance(BaseFragment.accountId).currentChatroom.type > 3) {
                model = new MessageModel();
                model.updateMsgType("remove");
                model.topic = MessageController.getInstance(BaseFragment.accountId).getChatroomKey(ChatroomManager.getInstance(BaseFragment.accountId).currentChatroom);
                // serverId is set to the controller's latestMessageId, marking how far the chat
                // had been read when it was removed.
                model.serverId = MessageController.getInstance(BaseFragment.accountId).latestMessageId;
                try {
                    int account;
                    // The job is added in the background on the default group; if building or
                    // queueing it throws, the trace is printed and local removal still goes ahead.
                    JobManagerProvider.getInstance(BaseFragment.accountId).getJobManager(JobManagerProvider.getInstance(BaseFragment.accountId).defaultGroup).addJobInBackground(new ChatActionJob(account = BaseFragment.accountId, MessageController.getInstance(account).serialize(model), model.topic, model.msgType, 0L));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            ChatroomManager.getInstance(BaseFragment.accountId);
            // Removal runs later on globalQueue, while the fragment is finished right away.
            AppExecutors.globalQueue.postDelayed(ChatRemovedTask.INSTANCE, 0L);
            callback.fragment.finishFragment();
            return;
        }
    }
}
