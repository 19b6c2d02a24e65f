/*
 * Wraps another response callback so that a message's server channel is resubscribed after a
 * request about it. A success always removes and re-adds the subscription for the account of the
 * MessageController; a failure does so only for result code 400. In both cases the result is then
 * forwarded to the wrapped callback when one was given.
 */
package unnamed;

import com.pelbenix.messenger.model.MessageModel;

public class MessageFileCallback implements ApiClient.ResponseCallback {
    public final MessageController downloadContext;
    public final ApiClient.ResponseCallback delegate;
    public final MessageModel message;

    public MessageFileCallback(MessageController messageController, MessageModel messageModel, ApiClient.ResponseCallback responseCallback) {
        this.downloadContext = messageController;
        this.message = messageModel;
        this.delegate = responseCallback;
    }

    @Override
    public void onFailure(ApiResult result) {
        if(result.code == 400) {
            // Channel name example: to 7 and serverId 42 give "g/7/42".
            String channel = "g/" + message.to + "/" + message.serverId;
            SubscriptionManager.getInstance(downloadContext.accountId).removeSubscription(channel);
            SubscriptionManager.getInstance(downloadContext.accountId).subscribe(channel);
        }
        if (delegate != null)
            delegate.onFailure(result);
    }

    @Override
    public void onSuccess(ApiResult result) {
        String channel = "g/" + message.to + "/" + message.serverId;
        SubscriptionManager.getInstance(downloadContext.accountId).removeSubscription(channel);
        SubscriptionManager.getInstance(downloadContext.accountId).subscribe(channel);
        if (delegate != null) {
            delegate.onSuccess(result);
        }
    }
}
