/*
 * MQTT action listener that ignores success and shows a fixed toast on failure.
 */
package unnamed;

public class ErrorCallback implements RequestListener {
	public ErrorCallback(ListenerOwner owner) {}

	@Override
	public void onSuccess(MqttActionToken input) {}

	@Override
	public void onFailure(MqttActionToken input, Throwable e) {
		AppUtils.showToast(2131821233);
	}
}
