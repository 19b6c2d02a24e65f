// Stand-in for linphone's CallParams: the video flag (linphone SDK not served).
package org.linphone.core;

public class CallParams {
    private boolean videoEnabled;

    public void enableVideo(boolean enable) {
        videoEnabled = enable;
    }

    public boolean videoEnabled() {
        return videoEnabled;
    }
}
