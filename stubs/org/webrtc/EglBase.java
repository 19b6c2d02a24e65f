// Stand-in for WebRTC's EglBase (library not served): context type, plain config and the calls the app makes.
package org.webrtc;

public interface EglBase {
    int[] CONFIG_PLAIN = {0x3024, 8, 0x3023, 8, 0x3022, 8, 0x3040, 4, 0x3038};

    interface Context {
    }

    default Context getEglBaseContext() {
        return new Context() {
        };
    }

    default void release() {
    }
}
