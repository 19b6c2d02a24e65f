/*
 * Supplies one fixed DrmSessionManager to every media item: get ignores the MediaItem it is asked
 * about and returns the manager given at construction.
 */
package unnamed;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.DrmSessionManagerProvider;

public final class ConstantDrmSessionManagerProvider implements DrmSessionManagerProvider {
    public final DrmSessionManager sessionManager;

    public ConstantDrmSessionManagerProvider(DrmSessionManager drmSessionManager) {
        this.sessionManager = drmSessionManager;
    }

    @Override
    public final DrmSessionManager get(MediaItem mediaItem) {
        return this.sessionManager;
    }
}
