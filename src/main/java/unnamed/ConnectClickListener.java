/*
 * On dialog confirm, shows loading and sends a group-remove request for the current chatroom. The
 * identifier that send returns is stored on the chatroom manager. A 3000 ms timeout watch with a
 * ChatroomTimeoutCallback is then armed for the same chatroom.
 */
package unnamed;

import android.content.DialogInterface;

public final class ConnectClickListener implements DialogInterface.OnClickListener {
    public final ChatState fragment;

    public ConnectClickListener(ChatState chatState) {
        this.fragment = chatState;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ChatState chatState = this.fragment;
        chatState.showLoading();
        ChatroomManager groupDeleteTask = ChatroomManager.getInstance(BaseFragment.accountId);
        GroupCreator eventPublisher = new GroupCreator(groupDeleteTask.accountId);
        try {
            groupDeleteTask.lastIdentifier = eventPublisher.send(new GroupRemoveSendCallback(groupDeleteTask), groupDeleteTask.currentChatroomId);
            // Only registered if send did not throw.
            eventPublisher.watchTimeout(groupDeleteTask.currentChatroomId, 3000L, new ChatroomTimeoutCallback(groupDeleteTask));
        }
        catch (Exception exception) {
            // A request that could not be sent closes the loading dialog and says so.
            chatState.onLoadFinished();
            // Reached on a send or watch failure, after loading has been closed.
            AppUtils.showToastRes(com.pelbenix.messenger.R.string.error);
        }
    }
}
