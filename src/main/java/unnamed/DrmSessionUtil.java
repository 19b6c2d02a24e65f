/*
 * DrmSession helpers: a default that always reports false for playing clear samples without keys,
 * and a swap that ignores the same session passed twice and acquires the new session before
 * releasing the old.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.drm.DrmSession;

public final class DrmSessionUtil {
    public static boolean $default$playClearSamplesWithoutKeys(DrmSession drmSession) {
        return false;
    }
    public static void replaceSession(@Nullable DrmSession previousSession,
            @Nullable DrmSession newSession) {
        if (previousSession == newSession) {
            return;
        }
        if (newSession != null) {
            newSession.acquire(/* eventDispatcher= */ null);
        }
        if (previousSession != null) {
            previousSession.release(/* eventDispatcher= */ null);
        }
    }
}
