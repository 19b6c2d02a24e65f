/*
 * Re-prepares a message and pushes it out. It clears the cached layout sizes, runs
 * AppUtils.prepareMessage, stores the message through ChatroomManager, flags emoji-only text and
 * sets the topic from the chatroom. When the second message serializes to non-blank text, it also
 * sends a forward command that references the first message's reference chatroom and server ids.
 * The listener, if present, is told of success last, with the async flag passed through unchanged.
 */
package unnamed;

import com.pelbenix.messenger.model.ChatroomModel;

import com.pelbenix.messenger.model.MessageModel;

public final class MessageUpdateTask implements Runnable {

    public final MessageUpdateListener presenter;
    public final MessageModel msg;
    public final MessageModel messageModel;
    public final MessageController.MessageListener listener;
    public final boolean async;

    public MessageUpdateTask(MessageUpdateListener presenter, MessageModel msg, MessageModel messageModel,
                      MessageController.MessageListener listener, boolean async) {

        this.presenter = presenter;
        this.msg = msg;
        this.messageModel = messageModel;
        this.listener = listener;
        this.async = async;
    }

    @Override
    public final void run() {

        MessageUpdateListener presenter = this.presenter;
        MessageModel msg = this.msg;
        MessageModel msg2 = this.messageModel;
        MessageController.MessageListener listener = this.listener;
        boolean async = this.async;

        MessageModel model = msg;
        model.layoutHeight = 0;
        model.layoutWidth = 0;
        model.fallbackHeight = 0;
        model.fallbackWidth = 0;
        AppUtils.prepareMessage(presenter.controller.accountId, model);
        ChatroomManager
                .getInstance(presenter.controller.accountId)
                .updateMessageAsync(msg.to, model, false);
        // Emoji detection runs only for msgText messages: isSingleEmoji is set for any emoji-only
        // text, and lottiePath only when the text is exactly one emoji. Failures are ignored so
        // they never block the rest of the update.
        try {
            String msgType = model.msgType;
                if ("msgText".equalsIgnoreCase(msgType)) {
                    String messageText = model.msgData;
                    if (EmojiAdapterHost.isOnlyEmoji(messageText)) {
                        model.isSingleEmoji = true;
                        if (EmojiAdapterHost.isSingleEmoji(model.msgData)) {
                            model.lottiePath = EmojiAdapterHost.getEmojiData(model.msgData);
                        }
                    }
                }
        } catch (Exception ignored) {
        }
        ChatroomModel ck = ChatroomManager.getInstance(presenter.controller.accountId)
                .getChatroom(msg.to);
        model.topic = presenter.controller.getChatroomKey(ck);
        // Forwarding is skipped when the serialized second message is blank. The forward id joins
        // the MQTT client id and the message id with a colon, so client c1 and id 42 give c1:42.
        if (presenter.controller.serialize(msg2).trim().length() > 0) {
            try {
                ChatCommandSender
                        .getInstance(presenter.controller.accountId)
                        .forwardMessage(ChatroomManager
                                        .getInstance(presenter.controller.accountId)
                                        .getChatroom(msg.to),
                                msg.referenceChatroomId,
                                msg.referenceServerId,
                                AccountSession
                                .getInstance(presenter.controller.accountId)
                                .getMqttClientId() + ":" + model.id);
            } catch (Exception e) {
                // A forward failure is only logged, so the listener below is still notified.
                e.printStackTrace();
            }
        }
        if (listener != null) {
            listener.onSuccess(model, async);
        }
    }
}
