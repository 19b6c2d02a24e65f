/*
 * Wraps an Android wake lock at level 32 and releases it with a release flag where the platform
 * allows it. The constructor creates the lock, or leaves it null when it cannot be made, and looks
 * up release(int) by reflection for older platforms. releaseLock picks the release path by API
 * level and falls back to a plain release.
 */
package unnamed;

import android.os.Build;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ProximityWakeLock {
    /**
     * Null when WakeLock has no declared release(int); the pre-Lollipop path then skips straight
     * to plain release.
     */
    public final Method releaseMethod;
    public final WakeLock wakeLock;

    public ProximityWakeLock(android.os.PowerManager powerManager) {
        Method m;
        try {
            // release(int) is hidden before API 21, so it is looked up reflectively
            m = WakeLock.class.getDeclaredMethod("release", new Class[]{Integer.TYPE});
        } catch (NoSuchMethodException e) {
            m = null;
        }
        this.releaseMethod = m;
        // On Lollipop and later the level is checked first, and wakeLock stays null when the
        // device does not support it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            wakeLock = powerManager.isWakeLockLevelSupported(32) ?
                    powerManager.newWakeLock(32,
                            "myapp:proximity") : null;
        } else {
            // Before Lollipop no support check exists, so creation is attempted and any Throwable
            // leaves the lock null.
            WakeLock lock = null;

            try {
                lock = powerManager.newWakeLock(32, "myapp:incall");
            } catch (Throwable e) {
            }

            this.wakeLock = lock;
        }
    }

    /**
     * Does nothing when the lock is null or not held, so repeated calls are harmless.
     */
    public void releaseLock() {
        if (this.wakeLock != null && this.wakeLock.isHeld()) {
            boolean successful = false;
            // Lollipop and later call release with RELEASE_FLAG_WAIT_FOR_NO_PROXIMITY directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                this.wakeLock.release(PowerManager.RELEASE_FLAG_WAIT_FOR_NO_PROXIMITY);
                successful = true;
            } else {
                // On older platforms the hidden method is invoked with flag 1; if the lookup or
                // the call fails, successful stays false.
                if (this.releaseMethod != null) {
                    try {
                        this.releaseMethod.invoke(this.wakeLock, new Object[]{Integer.valueOf(1)});
                        successful = true;
                    } catch (IllegalAccessException | InvocationTargetException e) {
                        successful = false;
                    }
                }
                // The plain release runs only when the flagged reflective release did not succeed,
                // so the lock is released once either way.
                if (!successful) {
                    this.wakeLock.release();
                }
            }

            this.wakeLock.isHeld();
        }

    }
}
