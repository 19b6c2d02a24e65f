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
        // Read before stopping, because stopStream and closeStream may clear the active flag;
        // reading after would never restart.
        boolean wasActive = LiveStreamManager.getInstance().session.state.active;
        activity.stopStream();
        activity.closeStream(false);
        // Restart the stream if it was active before closing
        if (wasActive) {
            LiveStreamManager.getInstance().restart();
        }
    }
}
