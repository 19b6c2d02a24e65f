/*
 * Keeps a Camera refocusing in a loop. Each autoFocus cycle ends in onAutoFocus, which schedules
 * an AsyncTask on the timer; the task sleeps two seconds and starts the next cycle for as long as
 * the focusing flag stays set. The loop runs only when the default shared preference
 * "preferences_auto_focus" is true (it defaults to true) and the camera's current focus mode is
 * auto or macro. stopAutoFocus cancels the camera's focus and the pending task, then clears
 * focusing, which ends the loop. All state changes take the manager's lock.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.Collection;

public final class AutoFocusManager implements Camera.AutoFocusCallback {

    public static final String TAG = AutoFocusManager.class.getSimpleName();

    public static final Collection<String> FOCUS_MODES = new ArrayList<>(2);

    static {
        FOCUS_MODES.add(Camera.Parameters.FOCUS_MODE_AUTO);
        FOCUS_MODES.add(Camera.Parameters.FOCUS_MODE_MACRO);
    }

    public boolean focusing;
    public AutoFocusTask focusTask;
    public final boolean autoFocusEnabled;

    public final TaskExecutor timer;

    public final Camera camera;

    public AutoFocusManager(Context context, Camera camera) {
        this.camera = camera;
        timer = new ClassIdRegistry().build();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String currentFocusMode = camera.getParameters().getFocusMode();
        autoFocusEnabled =
                prefs.getBoolean("preferences_auto_focus", true) &&
                        FOCUS_MODES.contains(currentFocusMode);
        // Starts the loop from the constructor, so focusing begins as soon as the manager exists.
        startAutoFocus();
    }

    /**
     * Старт фокусировки
     */
    public synchronized void startAutoFocus() {
        if (autoFocusEnabled) {
            focusing = true;
            try {
                // On a camera error here, the next attempt is scheduled as after a finished cycle.
                camera.autoFocus(this);
            } catch (RuntimeException re) {
                onAutoFocus(false, camera);
            }
        }
    }

    /**
     * Остановка фокусировки
     */
    public synchronized void stopAutoFocus() {
        // Errors from cancelAutoFocus are ignored, so the task cancel and the flag reset below
        // still run.
        if (autoFocusEnabled) {
            try {
                camera.cancelAutoFocus();
            } catch (RuntimeException re) {

            }
        }
        // focusing is cleared under this same lock. So a task that wakes, even by interrupt, sees
        // false and does not start another cycle.
        if (focusTask != null) {
            focusTask.cancel(true);
            focusTask = null;
        }
        focusing = false;
    }

    @Override
    public synchronized void onAutoFocus(boolean success, Camera camera) {
        if (focusing) {
            focusTask = new AutoFocusTask();
            timer.schedule(focusTask);
        }
    }

    /**
     * Класс, дейстующий по расписанию, установка фокуса через определенное время.
     */
    public final class AutoFocusTask extends AsyncTask<Object, Object, Object> {

        @Override
        public Object doInBackground(Object... voids) {
            try {
                // Two-second pause between one focus result and the next attempt.
                Thread.sleep(2000L);
            } catch (InterruptedException e) {
                // continue
            }
            synchronized (AutoFocusManager.this) {
                if (focusing) {
                    // startAutoFocus is synchronized too. Java locks are reentrant, so calling it
                    // while holding the lock does not block.
                    startAutoFocus();
                }
            }
            return null;
        }
    }
}
