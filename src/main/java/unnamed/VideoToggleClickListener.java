package unnamed;

import android.view.View;

import com.pelbenix.messenger.R;
import com.pelbenix.messenger.call.activity.WebRtcCallActivity;

import java.util.concurrent.ExecutionException;

/**
 * Toggles the camera during a call, with a pause between presses.
 */
public final class VideoToggleClickListener implements View.OnClickListener {
    public final WebRtcCallActivity activity;

    @Override
    public final void onClick(View view) {
        WebRtcCallActivity activity = this.activity;
        // canToggle blocks repeated presses until hideRunnable runs one second later.
        if (activity.canToggle) {
            WebRtcCallManager callManager = WebRtcCallManager.instance;
            SettableResultFuture resultCallback = new SettableResultFuture();
            callManager.runOnSignalThread(new CallStateCallbackTask(callManager, resultCallback));
            boolean state = false;
            try {
                // This blocks the UI thread until the signal thread delivers the microphone state;
                // if it fails, the state is treated as false and nothing happens.
                state = (Boolean) resultCallback.get();
            } catch (Exception unused) {
            }
            if (state) {
                activity.canToggle = false;
                activity.handler.postDelayed(activity.hideRunnable, 1000);
                try {
                    // The button shows the disabled image while video is enabled, because the
                    // press is about to turn it off.
                    if (WebRtcCallManager.instance.isVideoEnabled()) {
                        activity.binding.videoButton.setBackgroundResource(R.drawable.bg_ic_camera_disabled);
                    } else {
                        activity.binding.videoButton.setBackgroundResource(R.drawable.bg_ic_camera);
                    }
                    WebRtcCallManager callManager1 = WebRtcCallManager.instance;
                    // The state update is sent on the call queue, after the button image has been
                    // changed.
                    WebRtcCallManager.callThread.postDelayed(new SendStateUpdateRunnable(callManager1), 0);
                } catch (ExecutionException e) {
                    e.printStackTrace();
                } catch (InterruptedException e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

    public VideoToggleClickListener(WebRtcCallActivity webRtcCallActivity) {
        this.activity = webRtcCallActivity;
    }
}
