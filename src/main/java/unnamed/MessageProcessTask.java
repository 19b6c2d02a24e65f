/*
 * Prepares a message: for type 3 it resolves the sender from the message's chatroom, and for text
 * messages it flags emoji and counts them when the text is only emoji. Any exception is swallowed,
 * and the message keeps whatever fields were set before the failure.
 */
package unnamed;

import com.pelbenix.messenger.model.MessageModel;

public final class MessageProcessTask implements Runnable {
    public MessageProcessTask(MessageProcessor processor, MessageModel message) {
        this.processor = processor;
        this.message = message;
    }

    public final MessageProcessor processor;
    public final MessageModel message;

    @Override
    public final void run() {
        MessageProcessor processor = this.processor;
        MessageModel message = this.message;
        try {
            if (message.type == 3) {
                int accountId = processor.session.accountId;
                message.from = new MessageSenderResolver(accountId)
                        .resolve(ChatroomManager.getInstance(accountId).getChatroom(message.to), message);
            }
            // The emoji checks run only when msgType is msgText in any letter case. emojiCount is
            // set only when the text is nothing but emoji and otherwise keeps its earlier value.
            if ("msgText".equalsIgnoreCase(message.msgType) && EmojiAdapterHost.containsEmoji(message.msgData)) {
                message.hasEmoji = true;
                if (EmojiAdapterHost.isOnlyEmoji(message.msgData)) {
                    message.emojiCount = EmojiAdapterHost.countEmoji(message.msgData);
                }
            }
        } catch (Exception e) {
        }
    }
}
