/*
 * Request listener that does nothing on success or failure, so any error reported to it goes
 * nowhere.
 */
package unnamed;

public final class EmptyCallback implements RequestListener {
    @Override
    public final void onSuccess(MqttActionToken request) {
    }

    @Override
    public final void onFailure(MqttActionToken request, Throwable error) {
    }
}
