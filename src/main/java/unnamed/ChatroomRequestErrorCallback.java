package unnamed;

/**
 * A failed request shows a message from a string resource; success does nothing.
 */
public class ChatroomRequestErrorCallback implements RequestListener {

    public ChatroomRequestErrorCallback(ConversationAdapter adapter) {
    }

    @Override
    public void onFailure(MqttActionToken request, Throwable error) {
        AppUtils.showMessage(2131821233);
    }

    @Override
    public void onSuccess(MqttActionToken request) {
    }
}
