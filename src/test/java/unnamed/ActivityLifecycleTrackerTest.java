/*
 * Drives an activity lifecycle tracker through start/resume and pause/stop callbacks and counts
 * the foreground and background notifications its listener gets. Background is reported only after
 * a delay run on the main looper. A restart within that delay therefore produces neither a
 * background event nor a second foreground event.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActivityLifecycleTrackerTest {

    private ActivityLifecycleTracker tracker;
    private final Activity activity = new Activity();
    private int foreground;
    private int background;

    @Before
    public void setUp() {
        // The tracker's delayed work runs on this main-looper handler, which
        // ShadowLooper.idleMainLooper advances in simulated time.
        tracker = new ActivityLifecycleTracker(new Handler(Looper.getMainLooper()));
        tracker.listeners.add(new ActivityLifecycleTracker.ForegroundStateListener() {
            @Override
            public void onForeground() {
                foreground++;
            }

            @Override
            public void onBackground() {
                background++;
            }
        });
    }

    private void show() {
        tracker.onActivityStarted(activity);
        tracker.onActivityResumed(activity);
    }

    private void hide() {
        tracker.onActivityPaused(activity);
        tracker.onActivityStopped(activity);
    }

    @Test
    public void backgroundIsReportedOnlyAfterTheDelay() {
        show();
        assertEquals(1, foreground);
        hide();
        // 699 ms leaves the background report pending; the next 1 ms reaches 700 ms and runs it.
        ShadowLooper.idleMainLooper(699, TimeUnit.MILLISECONDS);
        assertEquals(0, background);
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertEquals(1, background);
        show();
        assertEquals(2, foreground);
    }

    @Test
    public void quickRestartReportsNothing() {
        show();
        hide();
        show();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(1, foreground);
        assertEquals(0, background);
    }
}
