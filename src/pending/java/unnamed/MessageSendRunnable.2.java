package unnamed;

import com.pelbenix.messenger.model.MessageModel;

public final class MessageSendRunnable implements Runnable {
    public final ChatroomManager manager;
    public final long chatroomId;
    public final MessageModel message;
    public final boolean flag1;
    public final boolean flag2;
    public final boolean flag3;
    public final ChatEventListener listener;

    /**
     * update, save and callback are passed in that order as the three flags; the two remaining
     * arguments are always false.
     */
    public MessageSendRunnable(ChatroomManager manager0, long chatroomId0, MessageModel message0, boolean update, boolean save, boolean callback, ChatEventListener listener0) {
        super();
        this.manager = manager0;
        this.chatroomId = chatroomId0;
        this.message = message0;
        this.flag1 = update;
        this.flag2 = save;
        this.flag3 = callback;
        this.listener = listener0;
    }

    @Override
    public final void run() {
        ChatroomManager manager0 = this.manager;
        manager0.applyIncomingMessage(this.chatroomId, this.message, this.flag1, this.flag2, this.flag3, false, false, this.listener);
    }
}
