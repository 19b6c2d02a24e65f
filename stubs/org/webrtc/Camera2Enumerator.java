// Stand-in for WebRTC's Camera2Enumerator: reports camera2 unsupported so the camera1 path is used (library not served).
package org.webrtc;

import android.content.Context;

public class Camera2Enumerator extends Camera1Enumerator {
    public Camera2Enumerator(Context context) {
        super(true);
    }

    public static boolean isSupported(Context context) {
        return false;
    }
}
