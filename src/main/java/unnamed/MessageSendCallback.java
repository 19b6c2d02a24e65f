/*
 * Completes a plain message send when the controller calls back with the message. onMessageUpdated
 * zeroes the cached layout sizes, caches the message, updates the chatroom's copy, then schedules
 * a ChatActionJob with the serialized message. Both branches queue that job; they differ only in
 * what the listener receives when the chatroom is open: the message itself for non-blank,
 * non-media data, and a new empty MessageModel otherwise.
 */
package unnamed;

import com.pelbenix.messenger.model.MessageModel;

public class MessageSendCallback implements MessageActionListener {
    public final MessageSendTask task;

    public MessageSendCallback(MessageSendTask messageSendTask) {
        this.task = messageSendTask;
    }

    @Override
    public void onMessageUpdated(MessageModel message, boolean isSaved) {
        // Layout and fallback sizes are cleared before cacheMessage, so the cached copy carries
        // zeroes.
        message.layoutHeight = 0;
        message.layoutWidth = 0;
        message.fallbackHeight = 0;
        message.fallbackWidth = 0;
        AppUtils.cacheMessage(this.task.controller.accountId, message);
        ChatroomManager.getInstance(this.task.controller.accountId).updateMessageAsync(this.task.chatroomId, message, false);
        String serialize = this.task.controller.serialize(message).toString();
        if (serialize.trim().length() > 0 && !ApiConfig.mediaTypes.contains(message.msgType)) {
            try {
                MessageSendTask messageSendTask3 = this.task;
                JobManagerProvider.getInstance(this.task.controller.accountId).getJobManager(JobManagerProvider.getInstance(this.task.controller.accountId).queueName)
                        .addJobInBackground(new ChatActionJob(messageSendTask3.controller.accountId, serialize, message.topic, message.msgType, message.id, messageSendTask3.chatroomId));
            } catch (Exception e2) {
                // An enqueue failure is only printed, and the listener is still notified.
                e2.printStackTrace();
            }
            MessageSendTask messageSendTask4 = this.task;
            if (messageSendTask4.listener != null && ChatroomManager.getInstance(messageSendTask4.controller.accountId).currentChatroomId == message.to) {
                this.task.listener.onSuccess(message, isSaved);
            }
        } else {
            try {
                MessageSendTask messageSendTask5 = this.task;
                JobManagerProvider.getInstance(this.task.controller.accountId).getJobManager(JobManagerProvider.getInstance(this.task.controller.accountId).queueName)
                        .addJobInBackground(new ChatActionJob(messageSendTask5.controller.accountId, serialize, message.topic, message.msgType, message.id, messageSendTask5.chatroomId));
            } catch (Exception e3) {
                e3.printStackTrace();
            }
            MessageSendTask messageSendTask6 = this.task;
            if (messageSendTask6.listener != null && ChatroomManager.getInstance(messageSendTask6.controller.accountId).currentChatroomId == message.to) {
                // Blank or media serializations still get a job, but the listener receives a fresh
                // MessageModel instead of this message.
                this.task.listener.onSuccess(new MessageModel(), isSaved);
            }
        }
    }

    /**
     * Deletion and resend events are ignored.
     */
    @Override
    public void onMessageDeleted(MessageModel messageModel) {
    }

    @Override
    public void onMessageResend(MessageModel messageModel) {
    }
}
