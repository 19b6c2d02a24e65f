/*
 * Resets the live stream screen: it empties the content container before setupCameraView runs, so
 * the camera view is set up in an empty container.
 */
package unnamed;

import com.pelbenix.messenger.activity.LiveStreamActivity;

public final class ClearLiveViewRunnable implements Runnable {
    public final LiveStreamActivity activity;

    public ClearLiveViewRunnable(LiveStreamActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        LiveStreamActivity activity = this.activity;
        activity.binding.contentContainer.removeAllViews();
        activity.setupCameraView();
    }


}
