/*
 * Request listener that shows a short localized toast once the action completes: a failure message
 * on error and a success message otherwise. The constructor argument is not kept.
 */
package unnamed;

import com.pelbenix.messenger.R;

// Callback class for toast display
public class ToastCallback implements RequestListener {

    @Override
    public void onFailure(MqttActionToken apiCall, Throwable th) {
        AppUtils.showToast(LocaleHelper.getString(R.string.delete_group_Failed), 0);
    }

    @Override
    public void onSuccess(MqttActionToken apiCall) {
        AppUtils.showToast(LocaleHelper.getString(R.string.delete_group_message_success), 0);
    }

    public ToastCallback(ChatState hVar) {
    }
}
