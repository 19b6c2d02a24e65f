/*
 * Retries a message send when the request fails. If the account's MessageQueue holds a pending
 * entry for messageId, the first entry is parsed into a MessageModel; a non-media message is
 * requeued as a ChatActionJob on the account's job queue, and a media message goes back through
 * sendMediaFile unless its upload is active. Success is passed to the superclass, and start and
 * stop do nothing.
 */
package unnamed;

import com.birbit.android.jobqueue.JobManager;
import com.pelbenix.messenger.model.MessageModel;

import org.json.JSONObject;

public class MessageRetryCallback extends SingletonSuccessCallback {
    public long messageId;
    public String ownerKey;

    /**
     * Also passed to the superclass; stored here for the per-account lookups in onFailure.
     */
    public int accountId;

    public MessageRetryCallback(int accountId, String action, long messageId, String ownerKey) {
        super(accountId, action);
        this.messageId = messageId;
        this.ownerKey = ownerKey;
        this.accountId = accountId;
    }

    @Override
    public void onFailure(MqttActionToken call, Throwable error) {
        try {
            // Nothing happens when there is no pending entry, and any parse or lookup error is
            // swallowed.
            if (MessageQueue.getInstance(accountId).hasPending(this.messageId)) {
                String json = MessageQueue.getInstance(accountId).peekFirst(this.messageId);
                // The stored string is parsed as JSON, so malformed data throws and ends the retry
                // without effect.
                JSONObject jsonObject = new JSONObject(json);
                MessageModel messageModel = MessageController.getInstance(accountId).parseMessageJson(this.ownerKey, false, jsonObject.toString());

                if (!ApiConfig.mediaMessageTypes.contains(messageModel.msgType)) {
                    JobManager jobManager = JobManagerProvider.getInstance(accountId).getJobManager(JobManagerProvider.getInstance(accountId).queueName);
                    jobManager.addJobInBackground(new ChatActionJob(accountId, jsonObject.toString(), messageModel.topic, messageModel.msgType, messageModel.id, messageId));
                } else {
                    // A media message whose upload is still running is not resent.
                    if (!UploadQueue.registry.getInstance(accountId).isActive(messageModel.downloadId)) {
                        MessageController.getInstance(accountId).sendMediaFile(messageModel);
                    }
                }
            }
        } catch(Exception ignored) {}
    }

    @Override
    public void onSuccess(MqttActionToken call) {
        super.onSuccess(call);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }
}
