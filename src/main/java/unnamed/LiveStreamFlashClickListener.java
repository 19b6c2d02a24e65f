package unnamed;

import android.view.View;

import com.pelbenix.messenger.activity.LiveStreamActivity;

/**
 * Turns the camera flash of the live stream on or off.
 */
public final class LiveStreamFlashClickListener implements View.OnClickListener {
    public final LiveStreamActivity activity;

    public LiveStreamFlashClickListener(LiveStreamActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.toggleFlash();
    }
}
