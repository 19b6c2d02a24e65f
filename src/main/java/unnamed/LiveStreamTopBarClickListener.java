package unnamed;

import android.view.View;

import com.pelbenix.messenger.activity.LiveStreamActivity;
import com.pelbenix.messenger.app.SmsApp;

/**
 * Enters picture-in-picture when the camera is available and the device is online, and closes the
 * activity when it is offline.
 */
public final class LiveStreamTopBarClickListener implements View.OnClickListener {
    public final LiveStreamActivity activity;

    @Override
    public final void onClick(View view) {

        LiveStreamActivity activity = this.activity;

        LiveStreamController liveStreamController = LiveStreamController.getInstance();
        // When the camera is unavailable the click does nothing.
        if (liveStreamController.isCameraAvailable()) {
            if (AppUtils.isOnline(SmsApp.appContext)) {
                activity.enterPip();
            } else {
                activity.finish();
                return;
            }
        }
    }

    public LiveStreamTopBarClickListener(LiveStreamActivity activity) {
        this.activity = activity;
    }
}
