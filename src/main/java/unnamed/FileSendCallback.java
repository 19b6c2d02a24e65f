/*
 * Finishes a file, media or text send in the callback that FileSendTask hands to dispatchMessage.
 * onMessageUpdated fills in the download id, chatroom topic and mentions from the owning task,
 * then routes by message type. Media starts an upload unless one is already active for its
 * download id. Live messages are published directly as a JSON request. Other messages go through
 * the per-account MessageQueue and, when nothing of the chatroom is pending, a background
 * ChatActionJob. The listener's onSuccess fires on the media branch whenever a listener exists,
 * and on the other branches only when the target chatroom is the one currently open.
 */
package unnamed;

import android.text.TextUtils;

import com.pelbenix.messenger.model.MessageModel;

import org.json.JSONObject;

public class FileSendCallback implements MessageActionListener {
    /**
     * The originating task supplies the controller, chatroom id, text, reply id, JSON data and
     * listener read throughout the callback.
     */
    public final FileSendTask task;

    public FileSendCallback(FileSendTask fileSendTask) {
        this.task = fileSendTask;
    }

    @Override
    public void onMessageUpdated(MessageModel message, boolean isSaved) {
        MessageQueue instance;
        Class<MessageQueue> cls = MessageQueue.class;
        // The pool array is indexed by account id, and its MessageQueue entries are created lazily
        // further down.
        MessageQueue[] mInstances = MessageQueue.pool;
        if (ApiConfig.mediaTypes.contains(this.task.msgType)) {
            // A zero download id is replaced by the message id cast to int, which keeps only the
            // low 32 bits, e.g. an id of 4294967297 becomes 1; the upload registry check below
            // looks up this value.
            if (message.downloadId == 0) {
                message.updateDownloadId((int) message.id);
            }
            this.task.controller.setDownloadId(message, message.downloadId);
        }
        // The chatroom's copy is updated asynchronously before the topic and mentions below are
        // filled in.
        ChatroomManager.getInstance(this.task.controller.accountId).updateMessageAsync(this.task.chatroomId, message, false);
        FileSendTask fileSendTask = this.task;
        // The topic is the controller's key for the chatroom; both the live request and the
        // ChatActionJob later publish to message.topic, so it has to be set before routing.
        message.topic = fileSendTask.controller.getChatroomKey(ChatroomManager.getInstance(fileSendTask.controller.accountId).getChatroom(this.task.chatroomId));
        message.isSecret = message.isSecret;
        if (ApiConfig.mediaTypes.contains(message.msgType)) {
            // Mentions come from the caption for media and from the task text otherwise, and only
            // in group chatrooms that are not read-only; each check fetches the chatroom again, so
            // getChatroom must return a chatroom for this id.
            if (!TextUtils.isEmpty(message.description) && ChatroomManager.getInstance(this.task.controller.accountId).getChatroom(this.task.chatroomId).isGroup && !ChatroomManager.getInstance(this.task.controller.accountId).getChatroom(this.task.chatroomId).isReadOnly) {
                message.mention = AppUtils.resolveMention(this.task.controller.accountId, message.description);
            }
        } else {
            if (!TextUtils.isEmpty(this.task.text) && ChatroomManager.getInstance(this.task.controller.accountId).getChatroom(this.task.chatroomId).isGroup && !ChatroomManager.getInstance(this.task.controller.accountId).getChatroom(this.task.chatroomId).isReadOnly) {
                FileSendTask fileSendTask2 = this.task;
                message.mention = AppUtils.resolveMention(fileSendTask2.controller.accountId, fileSendTask2.text);
            }
            if (ChatroomManager.getInstance(this.task.controller.accountId).getChatroom(this.task.chatroomId).isGroup && !ChatroomManager.getInstance(this.task.controller.accountId).getChatroom(this.task.chatroomId).isReadOnly) {
                FileSendTask fileSendTask3 = this.task;
                // A reply adds the replied message's sender to the mentions when that sender's id
                // is positive and differs from the current user's, so replying to one's own
                // message mentions nobody extra.
                if (fileSendTask3.replyId > 0 && fileSendTask3.controller.getMessage(fileSendTask3.chatroomId, fileSendTask3.replyId).from.id > 0) {
                    FileSendTask fileSendTask4 = this.task;
                    MessageModel messageModel = fileSendTask4.controller.findMessageOrLoad(fileSendTask4.chatroomId, fileSendTask4.replyId, 0, true, true);
                    FileSendTask fileSendTask5 = this.task;
                    long j = fileSendTask5.chatroomId;
                    if (messageModel.from.id != AccountSession.getInstance(fileSendTask5.controller.accountId).getUserId()) {
                        message.mention.put(messageModel.from.id);
                    }
                }
            }
        }
        // Media is sent only if its upload is not already running. The listener gets
        // onMessageSaved, not onMessageReady.
        if (ApiConfig.mediaTypes.contains(message.msgType)) {
            if (!UploadQueue.registry.getInstance(this.task.controller.accountId).isActive(message.downloadId)) {
                this.task.controller.sendMediaFile(message);
            }
            // On the media branch, success is reported whether or not the chatroom is open, unlike
            // the branches below.
            if (this.task.listener != null) {
                this.task.listener.onSuccess(message, isSaved);
            }
        } else if ("msgLive".equalsIgnoreCase(message.msgType)) {
            try {
                // The live payload holds the type, the task's raw JSON data and an identifier of
                // the form clientId:messageId, e.g. client abc and message id 42 give abc:42.
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("type", "msgLive");
                jSONObject.put("data", this.task.jsonData);
                StringBuilder sb = new StringBuilder();
                FileSendTask fileSendTask6 = this.task;
                sb.append(AccountSession.getInstance(fileSendTask6.controller.accountId).getMqttClientId());
                sb.append(":");
                sb.append(message.id);
                jSONObject.put("identifier", sb.toString());
                // Sender details are attached as a nested JSON string, and only when a sender
                // exists and its id is nonzero; the inner object is built before that id check.
                if (message.from != null) {
                    JSONObject jSONObject2 = new JSONObject();
                    jSONObject2.put("name", message.from.name);
                    jSONObject2.put("id", message.from.id);
                    jSONObject2.put("user", message.from.username);
                    if (message.from.id != 0) {
                        jSONObject.put("from", jSONObject2.toString());
                    }
                }
                // Live messages bypass MessageQueue and the job manager and are sent straight to
                // the chatroom topic.
                ChatCommandSender.getInstance(this.task.controller.accountId).sendRequest(jSONObject.toString(), message.topic, null, 2, message.msgType);
                if (this.task.listener != null && ChatroomManager.getInstance(this.task.controller.accountId).currentChatroomId == message.to) {
                    this.task.listener.onSuccess(message, isSaved);
                }
            } catch (Exception e) {
                // Any JSON or send failure is only printed, and the listener then gets no
                // callback.
                e.printStackTrace();
            }
        } else {
            FileSendTask fileSendTask7 = this.task;
            Class<MessageQueue> cls2 = cls;
            // Lazy creation of the account's queue: read the pool slot, and only if it is empty
            // lock on the MessageQueue class and read again before creating, so concurrent callers
            // here do not each install a queue.
            MessageQueue messageQueue = mInstances[fileSendTask7.controller.accountId];
            if (messageQueue == null) {
                synchronized (cls2) {
                    instance = mInstances[fileSendTask7.controller.accountId];
                    if (instance == null) {
                        instance = new MessageQueue(fileSendTask7.controller.accountId);
                        mInstances[fileSendTask7.controller.accountId] = instance;
                    }
                }
            } else {
                instance = messageQueue;
            }
            // When the chatroom already has pending messages, this one is only appended to the
            // send order; no ChatActionJob is created for it here.
            if (instance.hasPending(this.task.chatroomId)) {
                FileSendTask fileSendTask8 = this.task;
                Class<MessageQueue> cls3 = cls;
                MessageQueue instance2 = mInstances[fileSendTask8.controller.accountId];
                if (instance2 == null) {
                    synchronized (cls3) {
                        instance2 = mInstances[fileSendTask8.controller.accountId];
                        if (instance2 == null) {
                            instance2 = new MessageQueue(fileSendTask8.controller.accountId);
                            mInstances[fileSendTask8.controller.accountId] = instance2;
                        }
                    }
                }
                FileSendTask fileSendTask9 = this.task;
                instance2.addToSendOrder(fileSendTask9.chatroomId, fileSendTask9.controller.serialize(message));
                if (this.task.listener != null) {
                    if (ChatroomManager.getInstance(this.task.controller.accountId).currentChatroomId == message.to) {
                        this.task.listener.onSuccess(message, isSaved);
                        return;
                    }
                    return;
                }
                return;
            }
            // Otherwise the message is serialized once, and the same string is appended to the
            // send order and carried by the job.
            String serialize = this.task.controller.serialize(message);
            FileSendTask fileSendTask11 = this.task;
            Class<MessageQueue> cls4 = cls;
            MessageQueue instance3 = mInstances[fileSendTask11.controller.accountId];
            if (instance3 == null) {
                synchronized (cls4) {
                    instance3 = mInstances[fileSendTask11.controller.accountId];
                    if (instance3 == null) {
                        instance3 = new MessageQueue(fileSendTask11.controller.accountId);
                        mInstances[fileSendTask11.controller.accountId] = instance3;
                    }
                }
            }
            instance3.addToSendOrder(this.task.chatroomId, serialize);
            // A blank serialization, e.g. only whitespace, skips both the job and the success
            // callback, although the string has already been appended to the send order.
            if (serialize.trim().length() > 0 && !ApiConfig.mediaTypes.contains(message.msgType)) {
                try {
                    FileSendTask fileSendTask12 = this.task;
                    // The job goes to the provider's named queue for this account; an enqueue
                    // failure is printed and success is still reported.
                    JobManagerProvider.getInstance(this.task.controller.accountId).getJobManager(JobManagerProvider.getInstance(this.task.controller.accountId).queueName)
                            .addJobInBackground(new ChatActionJob(fileSendTask12.controller.accountId, serialize, message.topic, message.msgType, message.id, fileSendTask12.chatroomId));
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                if (this.task.listener != null && ChatroomManager.getInstance(this.task.controller.accountId).currentChatroomId == message.to) {
                    this.task.listener.onSuccess(message, isSaved);
                }
            }
        }
    }

    /**
     * Deletion and resend events are ignored by this callback.
     */
    @Override
    public void onMessageDeleted(MessageModel message) {
    }

    @Override
    public void onMessageResend(MessageModel message) {
    }
}
