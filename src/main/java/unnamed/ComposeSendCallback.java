/*
 * Handles the result of a send request: a failure shows a toast from a string resource, and a
 * success posts SendSuccessRunnable to the UI thread unless the fragment's view is already gone.
 */
package unnamed;

import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.app.SmsApp;

public class ComposeSendCallback implements RequestListener {

    public final ComposeFragment.SendHandler owner;

    public ComposeSendCallback(ComposeFragment.SendHandler owner){
        this.owner = owner;
    }

    @Override
    public void onFailure(MqttActionToken request, Throwable error) {
        AppUtils.showToast(SmsApp.appContext.getString(2131821233), 0);
    }

    @Override
    public void onSuccess(MqttActionToken request) {
        if (owner.fragment.getView() == null) {
            return;
        }
        AppUtils.runOnUIThread(new SendSuccessRunnable(this), 0L);
    }
}
