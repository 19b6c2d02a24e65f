package unnamed;

import com.pelbenix.messenger.activity.LiveStreamActivity;

public final class LiveStreamExitTask implements Runnable {
    public final LiveStreamActivity act;

    public LiveStreamExitTask(LiveStreamActivity liveStreamActivity) {
        this.act = liveStreamActivity;
    }

    @Override
    public final void run() {
        LiveStreamActivity activity = this.act;
        // Read before stopping, because stopping the preview may clear the streaming flag;
        // reading after would never restart.
        boolean wasActive = LiveStreamController.getInstance().isStreaming;
        LiveStreamController.getInstance().stopPreview();
        activity.setupCameraView();
        // Restart the stream if it was active before closing
        if (wasActive) {
            AppExecutors.liveStreamQueue.postDelayed(new CameraRestartTask(LiveStreamController.getInstance()), 0L);
        }
    }
}
