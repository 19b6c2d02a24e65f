/*
 * Bridges the platform MediaDrm expiration callback to ExoPlayer's ExoMediaDrm listener. It
 * forwards the session id bytes and expiration time unchanged but passes the FrameworkMediaDrm
 * wrapper in place of the platform MediaDrm.
 */
package unnamed;

import android.media.MediaDrm;

import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;

public final class DrmExpirationListener implements MediaDrm.OnExpirationUpdateListener {

    public final FrameworkMediaDrm mediaDrm;
    public final ExoMediaDrm.OnExpirationUpdateListener listener;

    public DrmExpirationListener(FrameworkMediaDrm frameworkMediaDrm, ExoMediaDrm.OnExpirationUpdateListener onExpirationUpdateListener) {
        this.mediaDrm = frameworkMediaDrm;
        this.listener = onExpirationUpdateListener;
    }

    @Override
    public final void onExpirationUpdate(MediaDrm mediaDrm, byte[] bArr, long j) {
        FrameworkMediaDrm frameworkMediaDrm = this.mediaDrm;
        ExoMediaDrm.OnExpirationUpdateListener onExpirationUpdateListener = this.listener;
        // Forces a NullPointerException here if the wrapper reference is null, before the listener
        // is reached.
        frameworkMediaDrm.getClass();
        onExpirationUpdateListener.onExpirationUpdate(frameworkMediaDrm, bArr, j);
    }
}
