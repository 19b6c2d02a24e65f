package unnamed;

/**
 * Outcome callbacks for a MqttActionToken. onFailure also receives the error.
 */
public interface RequestListener {

    void onFailure(MqttActionToken request, Throwable error);

    void onSuccess(MqttActionToken request);
}
