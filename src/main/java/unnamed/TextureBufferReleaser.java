/*
 * Deferred notice to a WebRTC texture buffer's reference-count monitor: when run, it reports the
 * stored buffer as destroyed on whichever thread or queue executes it.
 */
package unnamed;

import org.webrtc.TextureBufferImpl;

public final class TextureBufferReleaser implements Runnable {
    public final TextureBufferImpl buffer;
    public final TextureBufferImpl.RefCountMonitor monitor;

    @Override // java.lang.Runnable
    public final void run() {
        this.monitor.onDestroy(this.buffer);
    }

    public TextureBufferReleaser(TextureBufferImpl textureBufferImpl, TextureBufferImpl.RefCountMonitor refCountMonitor) {
        this.buffer = textureBufferImpl;
        this.monitor = refCountMonitor;
    }
}
