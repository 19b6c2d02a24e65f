/*
 * Holds one RTMP publishing session: the client, two frame queues, the target URL, a connected
 * flag and a count of frames sent. sendFrame passes a frame to the client by its type, counts it
 * only when the write succeeds, and on any write failure marks the session disconnected and closes
 * the client.
 */
package unnamed;

import java.io.IOException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class RtmpPublisher {
    public static class Frame {
        public static final int VIDEO = 0;
        public static final int AUDIO = 1;

        public final int type;
        public final byte[] data;
        public final int size;
        public final int timestamp;

        public Frame(int type, byte[] data, int size, int timestamp) {
            this.type = type;
            this.data = data;
            this.size = size;
            this.timestamp = timestamp;
        }
    }

    public final RtmpClient client = new RtmpClient();
    public final BlockingQueue<Frame> primaryQueue = new LinkedBlockingQueue<>();
    public final BlockingQueue<Frame> secondaryQueue = new LinkedBlockingQueue<>();
    public String url;
    /**
     * Volatile so a change made by the sending thread is seen by other threads.
     */
    public volatile boolean connected;
    public int frameCount;
    public Object listener;
    public Thread thread;

    public static void sendFrame(RtmpPublisher publisher, Frame frame) {
        try {
            // Any type other than VIDEO is sent as audio.
            if (frame.type == Frame.VIDEO) {
                publisher.client.sendVideo(frame.data, frame.size, frame.timestamp);
            } else {
                publisher.client.sendAudio(frame.data, frame.size, frame.timestamp);
            }
            publisher.frameCount++;
        } catch (IOException e) {
            publisher.connected = false;
            publisher.client.close();
        }
    }
}
