// Stand-in for WebRTC's AudioDeviceModule (library not served).
package org.webrtc.audio;

public interface AudioDeviceModule {
    void release();
}
