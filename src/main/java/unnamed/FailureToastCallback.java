/*
 * Shows a fixed toast when the request fails; success and the constructor argument are ignored.
 */
package unnamed;

public class FailureToastCallback implements RequestListener {
    public FailureToastCallback(ConversationAdapter conversationAdapter){

    }

    @Override
    public void onFailure(MqttActionToken call, Throwable throwable){
        AppUtils.showToast(2131821233);
    }

    @Override
    public void onSuccess(MqttActionToken call){

    }
}
