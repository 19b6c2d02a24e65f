package unnamed;

import com.pelbenix.messenger.app.SmsApp;

import java.util.TimerTask;

/**
 * Posts a ProgressUpdater to the main handler each time the timer fires.
 */
public class PostingTimerTask extends TimerTask {
    public final VideoCellHelper owner;

    public PostingTimerTask(VideoCellHelper owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // TimerTask runs on the timer thread, so the work is posted to the main handler.
        SmsApp.mainHandler.post(new ProgressUpdater(this));
    }
}
