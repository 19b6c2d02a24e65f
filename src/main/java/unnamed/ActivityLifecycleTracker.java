/*
 * Counts started and resumed activities to tell listeners when the app as a whole moves to the
 * foreground or the background. The first start from zero fires onForeground. onBackground needs
 * the last stop plus a handler check 700 ms later that nothing has resumed, so a quick stop and
 * start, as in a rotation, reports nothing.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    public int startedCount = 0;
    public int resumedCount = 0;
    public Handler handler;
    public boolean shouldNotifyBackground = true;
    public boolean shouldNotifyForeground = true;
    /**
     * Copy-on-write set, so listeners may be added or removed while a dispatch loop iterates over
     * it.
     */
    public final Set<ForegroundStateListener> listeners = new CopyOnWriteArraySet<>();

    public ActivityLifecycleTracker(Handler handler) {
        this.handler = handler;
    }

    public interface ForegroundStateListener {
        void onForeground();
        void onBackground();
    }

    /**
     * Posted 700 ms after the resumed count reaches zero; it arms the background event only if
     * nothing resumed in the meantime.
     */
    public Runnable backgroundCheck = new Runnable() {
        @Override
        public void run() {
            if (resumedCount == 0) {
                shouldNotifyBackground = true;
            }
            dispatchBackgroundIfNeeded();
        }
    };

    public final void dispatchBackgroundIfNeeded() {
        if (startedCount == 0 && shouldNotifyBackground) {
            for (ForegroundStateListener listener : listeners) {
                listener.onBackground();
            }
            shouldNotifyForeground = true;
        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        if (startedCount == 0) {
            shouldNotifyForeground = false;
        }
        if (resumedCount == 0) {
            shouldNotifyBackground = false;
        }

        // The count is clamped at zero, and the delayed check is what later arms the background
        // event.
        if (--resumedCount <= 0) {
            resumedCount = 0;
            handler.postDelayed(backgroundCheck, 700);
        }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        startedCount = Math.max(startedCount - 1, 0);
        dispatchBackgroundIfNeeded();
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        resumedCount++;
        // For the first resumed activity, a flag already armed by the check is cleared, and
        // otherwise the pending check is cancelled. Example: pause, stop, start and resume within
        // 700 ms cancel the check, so no background event fires.
        if (resumedCount == 1) {
            if (shouldNotifyBackground) {
                shouldNotifyBackground = false;
            } else {
                handler.removeCallbacks(backgroundCheck);
            }
        }
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // Fires only on the zero-to-one transition, and not again until a background dispatch sets
        // the flag back.
        startedCount++;
        if (startedCount == 1 && shouldNotifyForeground) {
            for (ForegroundStateListener listener : listeners) {
                listener.onForeground();
            }
            shouldNotifyForeground = false;
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {

    }
}
