/*
 * Supplies DRM objects to ExoPlayer for a scheme UUID: it tries the platform-backed
 * FrameworkMediaDrm and, when the device rejects that scheme, logs the UUID and returns a
 * DummyExoMediaDrm, so callers get an object instead of an exception.
 */
package unnamed;

import com.google.android.exoplayer2.drm.DummyExoMediaDrm;
import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;
import com.google.android.exoplayer2.util.Log;

import java.util.UUID;

public final class DrmProviderFactory implements ExoMediaDrm.Provider {
    public static final DrmProviderFactory instance = new DrmProviderFactory();

    @Override
    public final ExoMediaDrm acquireExoMediaDrm(UUID uuid) {
        ExoMediaDrm.Provider provider = FrameworkMediaDrm.DEFAULT_PROVIDER;
        ExoMediaDrm exoMediaDrm;
        try {
            exoMediaDrm = FrameworkMediaDrm.newInstance(uuid);
        } catch (UnsupportedDrmException unsupportedDrmException) {
            String uuidString = String.valueOf(uuid);
            // Capacity is the UUID text length plus 53, which is the 52-character fixed prefix and
            // the final period, so the builder never has to grow.
            Log.e("FrameworkMediaDrm", new StringBuilder(
                    uuidString.length() + 53).append("Failed to instantiate a FrameworkMediaDrm for uuid: ")
                    .append(uuidString).append(".").toString());
            exoMediaDrm = new DummyExoMediaDrm();
        }
        return exoMediaDrm;
    }
}
