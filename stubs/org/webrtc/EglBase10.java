// Stand-in for WebRTC's EglBase10 (library not served): EGL 1.0 context holder.
package org.webrtc;

public interface EglBase10 extends EglBase {
    interface Context extends EglBase.Context {
        javax.microedition.khronos.egl.EGLContext getRawContext();
    }
}
