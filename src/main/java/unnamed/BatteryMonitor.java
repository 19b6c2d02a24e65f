/*
 * Runs one delayed task on a main-looper Handler that calls the activity's onBackPressed;
 * onHandleDecode re-arms the task and onDestroy cancels it. The broadcast receiver built in the
 * constructor reacts only to battery-change intents and calls one of the two depending on the plug
 * state.
 */
package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.Looper;

/**
 * Closes the scanner after five idle minutes while the device runs on battery; every decode
 * restarts the wait, and plugging in power stops it.
 */
public final class BatteryMonitor {
    private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

    public final Activity context;
    public final BroadcastReceiver powerStatusReceiver;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finishTask;

    public BatteryMonitor(Activity activity) {
        this.context = activity;
        this.finishTask = activity::onBackPressed;
        this.powerStatusReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                    // EXTRA_PLUGGED is 0 when unplugged, and the -1 default covers an intent
                    // without it, so both count as battery; any positive plug type cancels the
                    // task.
                    boolean onBattery = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1) <= 0;
                    if (onBattery) {
                        onHandleDecode();
                    } else {
                        onDestroy();
                    }
                }
            }
        };
    }

    public void onHandleDecode() {
        // Removing first keeps at most one task pending, so each call restarts the full wait
        // instead of adding a second timer.
        handler.removeCallbacks(finishTask);
        handler.postDelayed(finishTask, INACTIVITY_DELAY_MS);
    }

    public void onDestroy() {
        handler.removeCallbacks(finishTask);
    }
}
