// Stand-in for WebRTC's @CalledByNative marker (library not served).
package org.webrtc;

public @interface CalledByNative {
    String value() default "";
}
