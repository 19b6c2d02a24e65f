// Stand-in for WebRTC's EglBase10Impl (library not served): keeps the shared context, drives no EGL.
package org.webrtc;

public class EglBase10Impl implements EglBase10 {
    public final javax.microedition.khronos.egl.EGLContext sharedContext;

    public EglBase10Impl(javax.microedition.khronos.egl.EGLContext sharedContext, int[] configAttributes) {
        this.sharedContext = sharedContext;
    }
}
