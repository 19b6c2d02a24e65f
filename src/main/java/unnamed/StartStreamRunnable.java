package unnamed;

import com.pelbenix.messenger.activity.StreamListener;

/**
 * The stream went live: the stream screen switches to its live layout.
 */
public final class StartStreamRunnable implements Runnable {
    public final StreamListener listener;

    public StartStreamRunnable(StreamListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        if (listener != null && !listener.activity.isFinishing()) {
            listener.activity.beginLiveUi();
        }
    }
}
