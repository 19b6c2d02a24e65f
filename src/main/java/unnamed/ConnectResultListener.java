package unnamed;

import com.pelbenix.messenger.activity.ComposeFragment;

/** The chat screen's group deletion: a command that could not be sent shows a message. */
public final class ConnectResultListener implements RequestListener {
    public final ComposeFragment.MenuItemClickHandler handler;

    public ConnectResultListener(ComposeFragment.MenuItemClickHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onFailure(MqttActionToken request, Throwable error) {
        AppUtils.runOnUiThread(() -> AppUtils.showMessage(2131821233));
    }

    @Override
    public void onSuccess(MqttActionToken request) {
    }
}
