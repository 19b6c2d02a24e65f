/*
 * Runs one of two deferred message jobs, chosen by the constructor that built it. The chatroom
 * form applies a message to a ChatroomManager with three caller flags. The session form sends a
 * message through an AppSession, or processes the session's queue when no message is given.
 */
package unnamed;

import com.pelbenix.messenger.model.MessageModel;

public final class MessageSendRunnable implements Runnable {
    public final AppSession sender;
    public final MessageModel message;
    public final ChatroomManager manager;
    public final long chatroomId;
    public final boolean flag1;
    public final boolean flag2;
    public final boolean flag3;
    public final ChatEventListener listener;

    public MessageSendRunnable(ChatroomManager manager0, long chatroomId0, MessageModel message0, boolean update, boolean save, boolean callback, ChatEventListener listener0) {
        super();
        // The chatroom form leaves sender null; run() uses sender only when manager is null.
        this.sender = null;
        this.manager = manager0;
        this.chatroomId = chatroomId0;
        this.message = message0;
        this.flag1 = update;
        this.flag2 = save;
        this.flag3 = callback;
        this.listener = listener0;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (this.manager != null) {
            // The flags are passed in constructor order (update, save, callback), followed by two
            // fixed false values.
            this.manager.applyIncomingMessage(this.chatroomId, this.message, this.flag1, this.flag2, this.flag3, false, false, this.listener);
            return;
        }
        // In the session form, a null message means process the session queue instead of sending.
        if (this.message != null) {
            this.sender.send(this.message, this.sender.sendCallback);
        } else {
            this.sender.processQueue();
        }
    }

    public MessageSendRunnable(AppSession appSession, MessageModel messageModel) {
        this.sender = appSession;
        this.message = messageModel;
        this.manager = null;
        this.chatroomId = 0;
        this.flag1 = false;
        this.flag2 = false;
        this.flag3 = false;
        this.listener = null;
    }
}
