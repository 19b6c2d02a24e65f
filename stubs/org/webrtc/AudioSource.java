// Stand-in for WebRTC's AudioSource (library not served).
package org.webrtc;

public class AudioSource extends MediaSource {
}
