/*
 * Provides empty static bodies for every DrmSessionEventListener callback. Each takes the listener
 * as its first argument, followed by the window index and the media period id.
 */
package unnamed;

import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.source.MediaSource;

public final class DrmEventListenerDefaults
{
    public static void $default$onDrmKeysLoaded(final DrmSessionEventListener drmSessionEventListener, final int windowIndex, final MediaSource.MediaPeriodId mediaPeriodId) {
    }
    
    public static void $default$onDrmKeysRemoved(final DrmSessionEventListener drmSessionEventListener, final int windowIndex, final MediaSource.MediaPeriodId mediaPeriodId) {
    }
    
    public static void $default$onDrmKeysRestored(final DrmSessionEventListener drmSessionEventListener, final int windowIndex, final MediaSource.MediaPeriodId mediaPeriodId) {
    }
    
    /**
     * Like the others, this body does nothing. A listener relying on these bodies never reacts to
     * DRM key loads, removals or restores, or to session acquisition, release or manager errors.
     */
    public static void $default$onDrmSessionAcquired(final DrmSessionEventListener drmSessionEventListener, final int n, final MediaSource.MediaPeriodId mediaPeriodId) {
    }
    
    public static void $default$onDrmSessionManagerError(final DrmSessionEventListener drmSessionEventListener, final int windowIndex, final MediaSource.MediaPeriodId mediaPeriodId, final Exception ex) {
    }
    
    public static void $default$onDrmSessionReleased(final DrmSessionEventListener drmSessionEventListener, final int windowIndex, final MediaSource.MediaPeriodId mediaPeriodId) {
    }
}
