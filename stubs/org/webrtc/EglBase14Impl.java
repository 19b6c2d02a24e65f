// Stand-in for WebRTC's EglBase14Impl (library not served): keeps the shared context, drives no EGL.
package org.webrtc;

public class EglBase14Impl implements EglBase14 {
    public final android.opengl.EGLContext sharedContext;

    public EglBase14Impl(android.opengl.EGLContext sharedContext, int[] configAttributes) {
        this.sharedContext = sharedContext;
    }

    public static boolean isEGL14Supported() {
        return true;
    }
}
