// Stand-in for WebRTC's DataChannel: sends nothing over the network; send reports success (library not served).
package org.webrtc;

import java.nio.ByteBuffer;

public class DataChannel {
    public static class Init {
        public boolean ordered = true;
        public int maxRetransmitTimeMs = -1;
        public int maxRetransmits = -1;
        public String protocol = "";
        public boolean negotiated;
        public int id = -1;
    }

    public static class Buffer {
        public final ByteBuffer data;
        public final boolean binary;

        public Buffer(ByteBuffer data, boolean binary) {
            this.data = data;
            this.binary = binary;
        }
    }

    public interface Observer {
        void onBufferedAmountChange(long previousAmount);

        void onStateChange();

        void onMessage(Buffer buffer);
    }

    public final String label;
    private Observer observer;

    public DataChannel(String label) {
        this.label = label;
    }

    public void registerObserver(Observer observer) {
        this.observer = observer;
    }

    /**
     * Nothing is sent and the result is always true here, while WebRTC returns false when the
     * channel is not open.
     */
    public boolean send(Buffer buffer) {
        return true;
    }

    public void dispose() {
        observer = null;
    }
}
