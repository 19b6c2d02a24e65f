/*
 * Wraps a response callback for a message request and forwards both outcomes to it. On a 400
 * failure it first rebuilds the group subscription for the message's account: it removes the topic
 * and then subscribes to it again. The delegate may be null, and each forward is skipped in that
 * case.
 */
package unnamed;

import com.pelbenix.messenger.model.MessageModel;

public class CachedMessageCallback implements ApiClient.ResponseCallback {
    public final MessageController controller;
    public final ApiClient.ResponseCallback delegate;
    public final MessageModel message;

    /**
     * The controller supplies the account id used to pick the SubscriptionManager. The message
     * supplies the topic parts.
     */
    public CachedMessageCallback(MessageController controller, ApiClient.ResponseCallback callback, MessageModel message) {
        this.controller = controller;
        this.delegate = callback;
        this.message = message;
    }

    @Override
    public void onSuccess(ApiResult result) {
        if (this.delegate != null) {
            this.delegate.onSuccess(result);
        }
    }

    @Override
    public void onFailure(ApiResult result) {
        // Only status 400 triggers a resubscribe. Any other failure code is passed straight to the
        // delegate.
        if (result.code == 400) {
            // The topic is "g/" + to + "/" + serverId. For example, to=12 and serverId=345 give
            // "g/12/345".
            String topic = StringHelpers.newBuilderString("g/")
                    .append(this.message.to)
                    .append("/")
                    .append(this.message.serverId)
                    .toString();
            // The topic is removed before it is subscribed, so the account ends up holding exactly
            // one fresh subscription to it.
            SubscriptionManager.getInstance(controller.accountId).removeSubscription(topic);
            SubscriptionManager.getInstance(controller.accountId).subscribe(topic);
        }
        if (this.delegate != null) {
            this.delegate.onFailure(result);
        }
    }
}
