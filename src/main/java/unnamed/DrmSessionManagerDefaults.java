/*
 * Static bodies for DrmSessionManager's default prepare and release methods; both do nothing with
 * the manager passed in.
 */
package unnamed;

import com.google.android.exoplayer2.drm.DrmSessionManager;

public final class DrmSessionManagerDefaults
{
    public static void $default$prepare(final DrmSessionManager drmSessionManager) {
    }

    public static void $default$release(final DrmSessionManager drmSessionManager) {
    }
}
