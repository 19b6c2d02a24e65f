/*
 * Runs for one arrived MQTT message: decodes the payload as UTF-8 and picks a handler by topic
 * prefix, then by whether the text is a JSON object with an error key. Handlers are built for
 * their effect and not kept.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

/** Hands one MQTT message to its handler: presence topics p/<id>/<kind> to PushCommandHandler, chat topics (u/, g/) to SignalingHandler. */
public final class MessageArrivedRunnable implements Runnable {
    public final MqttConnectionListener listener;
    public final BinaryPayload message;
    public final String topic;

    public MessageArrivedRunnable(MqttConnectionListener listener, BinaryPayload message, String topic) {
        this.listener = listener;
        this.message = message;
        this.topic = topic;
    }

    @Override
    public void run() {
        // With no topic the message cannot be routed and is dropped.
        if (topic == null) {
            return;
        }
        // A missing message or payload becomes empty text instead of null.
        String data = message == null || message.data == null ? "" : new String(message.data, StandardCharsets.UTF_8);
        // Checked before isError, so a p/ payload with an error key still goes out with the
        // UNKNOWN action.
        if (topic.startsWith("p/")) {
            new PushCommandHandler(listener.accountId, data, topic, "com.pelbenix.messenger.task.action.UNKNOWN");
        } else if (isError(data)) {
            // The server's refusal of a command: {error, identifier}.
            new PushCommandHandler(listener.accountId, data, topic, "com.pelbenix.messenger.task.action.ERROR");
        } else {
            new SignalingHandler(listener.accountId, topic, data, true);
        }
    }

    static boolean isError(String data) {
        try {
            // Text that is not a JSON object, empty text included, fails to parse and counts as no
            // error.
            return new org.json.JSONObject(data).has("error");
        } catch (org.json.JSONException e) {
            return false;
        }
    }
}
