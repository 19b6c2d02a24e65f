/*
 * On a failed MQTT action, shows a fixed string resource as a toast. Success does nothing, and the
 * adapter argument is not stored.
 */
package unnamed;

public class ToastErrorCallback
        implements RequestListener {
    public ToastErrorCallback(ConversationAdapter conversationAdapter) {
    }

    @Override
    public void onFailure(MqttActionToken request, Throwable throwable) {
        AppUtils.showToast(2131821233);
    }

    @Override
    public void onSuccess(MqttActionToken request) {
    }
}
