/*
 * Constructing a task queues its work on the connection thread, so callers make no further call.
 * The work finds the account's MQTT connection and, if it is connected, subscribes to or
 * unsubscribes from a presence topic, or publishes the user's online or offline value. Unknown
 * actions do nothing.
 */
package unnamed;

import org.eclipse.paho.client.mqttv3.MqttAsyncClient;

import java.nio.charset.StandardCharsets;

public class SubscriptionTask {
    public static final String SUB = "com.pelbenix.messenger.task.Subscribe.SUB";
    public static final String UNSUB = "com.pelbenix.messenger.task.Subscribe.UNSUB";
    public static final String ONLINE = "com.pelbenix.messenger.task.Subscribe.ONLNNE";
    public static final String OFFLINE = "com.pelbenix.messenger.task.Subscribe.OFFLINE";

    public final int accountId;
    public final String action;
    public final String target;

    public SubscriptionTask(String action) {
        // Uses the selected account and a null target, which suits ONLINE and OFFLINE because they
        // never read the target.
        this(AccountSession.getSelectedAccountIndex(), action, null);
    }

    public SubscriptionTask(int accountId, String action, String target) {
        this.accountId = accountId;
        this.action = action;
        this.target = target;
        AppExecutors.connectionThread.post(this::execute);
    }

    static String presenceTopic(String target) {
        // A target that already starts with p/, u/ or g/ is used as it is; otherwise 42 becomes
        // p/42/#, which covers every subtopic under that presence.
        return target.startsWith("p/") || target.startsWith("u/") || target.startsWith("g/") ? target : "p/" + target + "/#";
    }

    private void execute() {
        int userId = AccountSession.getInstance(accountId).getUserId();
        MqttConnection connection = ConnectionManager.getInstance(accountId).getConnection(userId);
        // With no connected client the action is dropped, not retried.
        if (connection == null || connection.client == null || !connection.client.isConnected()) {
            return;
        }
        MqttAsyncClient client = connection.client;
        try {
            switch (action) {
                case SUB:
                    client.subscribe(presenceTopic(target), 0);
                    break;
                case UNSUB:
                    client.unsubscribe(presenceTopic(target));
                    break;
                case ONLINE:
                    client.publish("p/" + userId + "/o", "now".getBytes(StandardCharsets.UTF_8), 0, false);
                    break;
                case OFFLINE:
                    // Offline publishes the current time in whole seconds since the epoch (millis
                    // / 1000) as UTF-8 text; both publishes use QoS 0 and are not retained.
                    client.publish("p/" + userId + "/o", String.valueOf(System.currentTimeMillis() / 1000).getBytes(StandardCharsets.UTF_8), 0, false);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            AppUtils.logException(SubscriptionTask.class, action, e);
        }
    }
}
