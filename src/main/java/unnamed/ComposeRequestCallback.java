/*
 * Shows a string resource as a short toast when a request fails; a successful request does
 * nothing.
 */
package unnamed;

import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.app.SmsApp;

public class ComposeRequestCallback implements RequestListener {
    public ComposeRequestCallback(ComposeFragment.RequestHandler listener) {
    }

    @Override
    public void onFailure(MqttActionToken call, Throwable error) {
        AppUtils.showToast(SmsApp.appContext.getString(2131821233), 0);
    }

    @Override
    public void onSuccess(MqttActionToken call) {

    }
}
