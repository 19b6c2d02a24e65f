package unnamed;

import org.json.JSONObject;

/**
 * Publishes a call signal that was held back, like the config signals, as a "msgCall" request.
 */
public final class DelayedSignalTask implements Runnable {
    public final ChatCommandSender sender;
    public final JSONObject signal;
    public final String topic;

    public DelayedSignalTask(ChatCommandSender sender, JSONObject signal, String topic) {
        this.sender = sender;
        this.signal = signal;
        this.topic = topic;
    }

    @Override
    public void run() {
        sender.sendRequest(signal.toString(), topic, null, 2, "msgCall");
    }
}
