// Stand-in for WebRTC's EglBase14 (library not served): EGL 1.4 context holder.
package org.webrtc;

public interface EglBase14 extends EglBase {
    interface Context extends EglBase.Context {
        android.opengl.EGLContext getRawContext();
    }
}
