/*
 * Publishes one payload to a topic for the account held by the ChatCommandSender, as a Runnable.
 * run first requires that account's connection to be CONNECTED. It then takes a message type from
 * the first entry of topics, or else from the payload's "type" field, and refuses a u/0/<digits>
 * topic for any type but msgCall. Otherwise it publishes a non-retained message with the given QoS
 * through the account's client. Publish errors and other errors reach the callback through
 * separate tasks posted with AppUtils.runOnUiThread, while the no-connection and invalid-topic
 * failures are reported directly from run.
 */
package unnamed;

import com.pelbenix.messenger.app.SmsApp;

import org.json.JSONObject;

public final class TopicPublishTask implements Runnable {

    public final ChatCommandSender sessionHolder;

    public final RequestListener callback;

    /**
     * Only the first element is read, and only as the message type.
     */
    public final String[] topics;

    public final String payload;

    /**
     * Destination of the publish; it is also tested against the u/0/ pattern.
     */
    public final String topic;

    public final int qos;

    public TopicPublishTask(ChatCommandSender sessionHolder, RequestListener callback, String[] topics, String payload, String topic, int qos) {
        this.sessionHolder = sessionHolder;
        this.callback = callback;
        this.topics = topics;
        this.payload = payload;
        this.topic = topic;
        this.qos = qos;
    }

    @Override
    public final void run() {
        ChatCommandSender sessionHolder = this.sessionHolder;
        RequestListener callback = this.callback;
        String[] topics = this.topics;
        String payload = this.payload;
        String topic = this.topic;
        int qos = this.qos;
        try {
            // When not connected, nothing else in run happens; the state is looked up by the
            // session's user id under the sender's account.
            if (ConnectionManager.getInstance(sessionHolder.accountId).getConnectionState(AccountSession.getInstance(sessionHolder.accountId).getUserId()) != ConnectionState.CONNECTED) {
                callback.onFailure((MqttActionToken) null, new Throwable("No Connection"));
            } else {
                if (ConnectionManager.getInstance(sessionHolder.accountId).getClientForAccount(AccountSession.getInstance(sessionHolder.accountId).getUserId()) != null) {
                    ConnectionManager.getInstance(sessionHolder.accountId).reconnect(AccountSession.getInstance(sessionHolder.accountId).getUserId());
                }
                String type = "";
                JSONObject json;
                // A non-empty topics array wins; only otherwise is the payload parsed as JSON, and
                // a non-JSON payload throws into the outer catch. A missing or null "type" leaves
                // type empty.
                if (topics.length > 0) {
                    type = topics[0];
                } else {
                    json = new JSONObject(payload);
                    if (json.has("type") && !json.isNull("type")) {
                        type = json.getString("type");
                    }
                }

                // Example: topic "u/0/42" with type "text" or an empty type is refused, while type
                // "MSGCALL" passes because the comparison ignores case.
                if (!"msgCall".equalsIgnoreCase(type) && AppUtils.matches(topic, "u\\/0\\/[0-9]*$")) {
                    if (callback != null) {
                        callback.onFailure((MqttActionToken) null, new Throwable("Invalid topic"));
                    }

                    // Returns here, so the callback hears of the error once.
                    return;
                }

                try {
                    // A fresh message per run: QoS from the constructor, not retained, payload
                    // encoded with the platform default charset.
                    TopicMessage message = new TopicMessage();
                    message.setQos(qos);
                    message.ensureMutable();
                    message.retained = false;
                    message.setPayload(payload.getBytes());
                    // Publishing happens only when the account has a client; the publish outcome
                    // reaches callback through MqttActionAdapter.
                    if (ConnectionManager.getInstance(sessionHolder.accountId).getClientForAccount(AccountSession.getInstance(sessionHolder.accountId).getUserId()) != null) {
                        ConnectionManager.getInstance(sessionHolder.accountId).reconnect(AccountSession.getInstance(sessionHolder.accountId).getUserId());
                        ConnectionManager.getInstance(sessionHolder.accountId).getClientForAccount(AccountSession.getInstance(sessionHolder.accountId).getUserId()).client.publish(topic, message, SmsApp.appContext, MqttActionAdapter.of(callback));
                    }
                } catch (Exception e) {
                    if (callback != null) {
                        AppUtils.runOnUiThread(new PublishErrorTask(callback, e), 0L);
                    }
                }

                // Runs whether or not publish succeeded, and requests a reconnect if the state is
                // no longer CONNECTED.
                if (ConnectionManager.getInstance(sessionHolder.accountId).getConnectionState(AccountSession.getInstance(sessionHolder.accountId).getUserId()) != ConnectionState.CONNECTED) {
                    ConnectionManager.getInstance(sessionHolder.accountId).reconnect(AccountSession.getInstance(sessionHolder.accountId).getUserId());
                }

            }
        } catch (Exception e) {
            if (callback != null) {
                AppUtils.runOnUiThread(new SendErrorTask(callback, e), 0L);
            }
        }
    }

}
