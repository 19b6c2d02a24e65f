/*
 * Background streaming loop for an RTMP publisher. It records the url, then connects and publishes
 * to "live" if the publisher is not yet connected. Once connected, it resets the frame count, has
 * the controller start streaming if it was not already, and marks it streaming. It then alternates
 * between the primary and secondary frame queues, sending any frame found, until the thread is
 * interrupted.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public class RtmpWorker implements Runnable {
    public final RtmpPublisher connection;
    public final String url;

    public RtmpWorker(RtmpPublisher rtmpPublisher, String url) {
        this.connection = rtmpPublisher;
        this.url = url;
    }

    @Override // java.lang.Runnable
    public void run() {
        // -1 is Process.THREAD_PRIORITY_MORE_FAVORABLE, one step above the default priority of 0.
        android.os.Process.setThreadPriority(-1);
        RtmpPublisher publisher = this.connection;
        String rtmpUrl = this.url;
        publisher.url = rtmpUrl;
        // connected stays false if connect fails or publish returns false; the loop below is then
        // skipped and run returns.
        if (!publisher.connected) {
            String.format("worker: connecting to RTMP server by url=%s\n", rtmpUrl);
            if (publisher.client.connect(rtmpUrl)) {
                publisher.connected = publisher.client.publish("live");
            }
        }
        if (this.connection.connected) {
            this.connection.getClass();
            this.connection.frameCount = 0;
            // The listener must be a LiveStreamController.ConnectionCallback, or this cast throws
            // ClassCastException.
            LiveStreamController.ConnectionCallback callback = (LiveStreamController.ConnectionCallback) this.connection.listener;
            if (!callback.controller.isStreaming) {
                callback.controller.startStreaming();
            }
            callback.controller.isStreaming = true;
            while (!Thread.interrupted()) {
                try {
                    // Each poll waits at most 1 ms, so neither queue blocks the other; when both
                    // are empty, a pass takes about 2 ms.
                    RtmpPublisher.Frame poll = this.connection.primaryQueue.poll(1, TimeUnit.MILLISECONDS);
                    if (poll != null) {
                        boolean z = true;
                        if (poll.type != 0) {
                            z = false;
                        }
                        if (z) {
                            this.connection.getClass();
                        }
                        RtmpPublisher.sendFrame(this.connection, poll);
                    }
                    RtmpPublisher.Frame poll2 = this.connection.secondaryQueue.poll(1, TimeUnit.MILLISECONDS);
                    if (poll2 != null) {
                        boolean z2 = true;
                        if (poll2.type != 0) {
                            z2 = false;
                        }
                        if (z2) {
                            this.connection.getClass();
                        }
                        RtmpPublisher.sendFrame(this.connection, poll2);
                    }
                } catch (InterruptedException unused) {
                    // Restoring the interrupt flag makes Thread.interrupted() in the loop
                    // condition return true, which ends the loop.
                    Thread.currentThread().interrupt();
                }
            }
        }
    }
}
