/*
 * Callbacks for message dispatch: a refresh signal, a sent message with its chat message id, and a
 * received message with its sender.
 */
package unnamed;

import com.pelbenix.messenger.model.MessageModel;

/**
 * Listener for message dispatch events.
 */
public interface MessageEventListener {

    void onRefresh();

    void onMessageSent(String chatMessageId, MessageModel message);

    void onMessageReceived(MessageSender sender, String chatMessageId, MessageModel message);
}
