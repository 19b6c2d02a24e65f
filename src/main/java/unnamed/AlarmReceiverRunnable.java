package unnamed;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

/**
 * Shared stateless runnable; the receiver posts it and it has nothing to do.
 */
public final class AlarmReceiverRunnable implements Runnable {
    public static final AlarmReceiverRunnable INSTANCE = new AlarmReceiverRunnable();

    @Override
    public void run() {

    }
}
