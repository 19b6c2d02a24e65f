package unnamed;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

/**
 * Shared stateless runnable whose run only reads a static field of the receiver class.
 */
public final class AlarmReceiverRunnable implements Runnable {
    public static final AlarmReceiverRunnable INSTANCE = new AlarmReceiverRunnable();

    @Override
    public void run() {
        int i = AlarmManagerSchedulerBroadcastReceiver.a;
    }
}
