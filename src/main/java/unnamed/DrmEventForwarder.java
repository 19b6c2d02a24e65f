/*
 * Adapts the platform MediaDrm event callback to ExoPlayer's listener. It passes the
 * FrameworkMediaDrm wrapper in place of the raw MediaDrm and forwards the session id, event, extra
 * and data unchanged.
 */
package unnamed;

import android.media.MediaDrm;

import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;

public final class DrmEventForwarder implements MediaDrm.OnEventListener {
    public final FrameworkMediaDrm frameworkDrm;
    public final ExoMediaDrm.OnEventListener eventListener;

    public DrmEventForwarder(FrameworkMediaDrm frameworkDrm, ExoMediaDrm.OnEventListener eventListener) {
        this.frameworkDrm = frameworkDrm;
        this.eventListener = eventListener;
    }

    @Override
    public final void onEvent(MediaDrm mediaDrm, byte[] sessionId, int event, int extra, byte[] data) {
        FrameworkMediaDrm frameworkMediaDrm = this.frameworkDrm;
        ExoMediaDrm.OnEventListener onEventListener = this.eventListener;
        frameworkMediaDrm.getClass();
        onEventListener.onEvent(frameworkMediaDrm, sessionId, event, extra, data);
    }
}
