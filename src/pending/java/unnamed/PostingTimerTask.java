package unnamed;

import com.pelbenix.messenger.app.SmsApp;

import java.util.TimerTask;

/**
 * Posts a PostedTask to the main handler each time the timer fires.
 */
public class PostingTimerTask extends TimerTask {
    public final TaskScheduler owner;

    public PostingTimerTask(TaskScheduler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // TimerTask runs on the timer thread, so the work is posted to the main handler.
        SmsApp.mainHandler.post(new PostedTask(this));
    }
}
