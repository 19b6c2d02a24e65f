package unnamed;

import android.view.View;

import com.pelbenix.messenger.activity.LiveStreamActivity;

/**
 * Switches the live stream between the front and back camera.
 */
public final class LiveStreamSwitchClickListener implements View.OnClickListener {
    public final LiveStreamActivity activity;

    public LiveStreamSwitchClickListener(LiveStreamActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.switchCamera();
    }
}
