package unnamed;

import com.pelbenix.messenger.activity.StreamListener;

/**
 * Runs the start task for the controller's stream listener on the UI thread.
 */
public final class LiveStreamStartTask implements Runnable {
    public final LiveStreamController holder;

    @Override
    public final void run() {
        StreamListener listener = (StreamListener) holder.listener;
        Object logger = AppUtils.logger;
        // Stream start is posted to the UI thread since this task may run on another thread.
        AppUtils.runOnUIThread(new StartStreamRunnable(listener), 0L);
    }

    public LiveStreamStartTask(LiveStreamController liveStreamController) {
        this.holder = liveStreamController;
    }
}
