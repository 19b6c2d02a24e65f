package unnamed;

import android.view.View;

import com.pelbenix.messenger.activity.LiveStreamActivity;

public final class LiveStreamHideRunnable implements Runnable {

    public final LiveStreamActivity.StreamListener streamHolder;

    public LiveStreamHideRunnable(LiveStreamActivity.StreamListener streamHolder) {
        this.streamHolder = streamHolder;
    }

    @Override
    public final void run() {
        // Returns the stream screen to its idle state and hides the progress view.
        LiveStreamActivity.StreamListener holder = this.streamHolder;
        LiveStreamActivity.showIdleState(holder.outer);
        holder.outer.binding.progressView.setVisibility(View.GONE);
    }
}
