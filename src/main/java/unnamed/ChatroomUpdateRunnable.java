package unnamed;

import com.pelbenix.messenger.model.ChatroomModel;

/**
 * On the chat screen's thread: the changed chatroom becomes the open one, and the screen's topic
 * and views follow it.
 */
public final class ChatroomUpdateRunnable implements Runnable {
    public final ComposeRefreshHolder holder;
    public final ChatroomModel chatroom;

    public ChatroomUpdateRunnable(ComposeRefreshHolder holder, ChatroomModel chatroom) {
        this.holder = holder;
        this.chatroom = chatroom;
    }

    @Override
    public final void run() {
        ChatroomManager.getInstance(BaseFragment.accountId).currentChatroom = chatroom;
        holder.fragment.updateContent();
    }
}
