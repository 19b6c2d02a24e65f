/*
 * Plays a 5 ms vibration tick when the haptic feedback system setting is on, spacing ticks at
 * least 125 ms apart on the uptime clock. hapticEnabled changes only in the observer's onChange,
 * and vibrator is a public field, so performTick does nothing until the vibrator is assigned and
 * onChange has seen the setting turned on.
 */
package unnamed;

import android.content.Context;
import android.database.ContentObserver;
import android.os.SystemClock;
import android.os.Vibrator;
import android.provider.Settings;

public class HapticFeedbackHelper {
    public Vibrator vibrator;
    public long lastVibrateTime;
    public boolean hapticEnabled;
    public final Context context;
    public final ContentObserver settingsObserver;

    public HapticFeedbackHelper(Context context) {
        this.context = context;
        settingsObserver = new ContentObserver(null) {
            @Override
            public void onChange(boolean selfChange) {
                // A missing setting defaults to 0, which counts as disabled.
                hapticEnabled = Settings.System.getInt(
                        HapticFeedbackHelper.this.context.getContentResolver(),
                        Settings.System.HAPTIC_FEEDBACK_ENABLED, 0) == 1;
            }
        };
    }

    public void performTick() {
        if (vibrator != null && hapticEnabled) {
            long currentTime = SystemClock.uptimeMillis();
            // Example: after a tick at 1000 ms, a call at 1100 ms is skipped and a call at 1125 ms
            // vibrates.
            if (currentTime - lastVibrateTime >= 125) {
                vibrator.vibrate(5);
                lastVibrateTime = currentTime;
            }
        }
    }
}
