/*
 * Checks when an AutoFocusManager starts focusing a camera. In auto mode it focuses at once, uses
 * an AsyncTaskExecutor as its timer, and schedules another focus after each callback until
 * stopAutoFocus. Fixed mode, or the preferences_auto_focus preference set to false, leaves auto
 * focus disabled.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.hardware.Camera;
import android.preference.PreferenceManager;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class AutoFocusManagerTest {
    private Camera camera;

    private Camera cameraWithFocusMode(String mode) {
        camera = Camera.open();
        Camera.Parameters parameters = camera.getParameters();
        parameters.setFocusMode(mode);
        camera.setParameters(parameters);
        return camera;
    }

    @After
    public void release() {
        if (camera != null)
            camera.release();
    }

    @Test
    public void autoModeFocusesAndRepeatsUntilStopped() {
        AutoFocusManager manager = new AutoFocusManager(RuntimeEnvironment.getApplication(),
                cameraWithFocusMode(Camera.Parameters.FOCUS_MODE_AUTO));
        assertTrue(manager.autoFocusEnabled);
        assertTrue(manager.focusing);
        assertEquals(AsyncTaskExecutor.class, manager.timer.getClass());
        // A focus callback while focusing schedules the next attempt, seen as a non-null
        // focusTask.
        manager.onAutoFocus(true, camera);
        assertNotNull(manager.focusTask);
        manager.stopAutoFocus();
        assertFalse(manager.focusing);
        assertNull(manager.focusTask);
        // Once stopped, a late callback must not schedule another attempt.
        manager.onAutoFocus(true, camera);
        assertNull(manager.focusTask);
    }

    @Test
    public void fixedModeOrDisabledPreferenceNeverFocuses() {
        AutoFocusManager fixed = new AutoFocusManager(RuntimeEnvironment.getApplication(),
                cameraWithFocusMode(Camera.Parameters.FOCUS_MODE_FIXED));
        assertFalse(fixed.autoFocusEnabled);
        assertFalse(fixed.focusing);
        // Released here because the field is about to point at a new camera, and the @After method
        // releases only that one.
        camera.release();
        // commit writes synchronously, so the manager built next already sees auto focus turned
        // off.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putBoolean("preferences_auto_focus", false).commit();
        AutoFocusManager off = new AutoFocusManager(RuntimeEnvironment.getApplication(),
                cameraWithFocusMode(Camera.Parameters.FOCUS_MODE_MACRO));
        assertFalse(off.autoFocusEnabled);
    }
}
