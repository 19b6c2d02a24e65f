package unnamed;

/**
 * Ignores both outcomes; the constructor argument is not kept.
 */
public class NoOpRequestListener implements RequestListener {

    public NoOpRequestListener(GroupAdminsFragment groupAdminsFragment) {}

    @Override
    public void onSuccess(MqttActionToken request) {
    }

    @Override
    public void onFailure(MqttActionToken request, Throwable error) {
    }
}
