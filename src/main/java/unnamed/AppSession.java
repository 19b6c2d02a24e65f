package unnamed;

import com.pelbenix.messenger.model.MessageModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages an account still has to send: MessageSendRunnable sends one, or, given none, works
 * through those queued.
 */
public class AppSession {
    public final int accountId;
    public final List<MessageModel> queue = new ArrayList<>();
    public MessageController.MessageListener sendCallback;

    public AppSession(int accountId) {
        this.accountId = accountId;
    }

    public void send(MessageModel message, MessageController.MessageListener listener) {
        MessageController.getInstance(accountId).sendNewMessage(message.to, message.topic, message.msgType, message.msgData,
                null, message, message.replyId, null, true, null, listener);
    }

    public void processQueue() {
        while (!queue.isEmpty()) {
            send(queue.remove(0), sendCallback);
        }
    }
}
