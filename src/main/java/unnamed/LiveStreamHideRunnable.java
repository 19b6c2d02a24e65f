package unnamed;

import com.pelbenix.messenger.activity.StreamListener;
import android.view.View;

import com.pelbenix.messenger.activity.LiveStreamActivity;

public final class LiveStreamHideRunnable implements Runnable {

    public final StreamListener streamHolder;

    public LiveStreamHideRunnable(StreamListener streamHolder) {
        this.streamHolder = streamHolder;
    }

    @Override
    public final void run() {
        // Returns the stream screen to its idle state and closes the progress dialog.
        StreamListener holder = this.streamHolder;
        LiveStreamActivity.showIdleState(holder.activity);
        holder.activity.dismissDialog();
    }
}
