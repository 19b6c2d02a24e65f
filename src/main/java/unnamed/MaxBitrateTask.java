/*
 * Applies a requested maximum video bitrate to the active call's video sender. When a call is in
 * progress and a video sender exists, every encoding's maxBitrateBps is set and the parameters are
 * written back. A null request sets each limit to null.
 */
package unnamed;

import java.util.Iterator;

import org.webrtc.RtpParameters;

public final class MaxBitrateTask implements Runnable {
    public final WebRtcCallManager call;

    public final Integer maxBitrateKbps;

    public MaxBitrateTask(WebRtcCallManager call, Integer maxBitrateKbps) {
        this.call = call;
        this.maxBitrateKbps = maxBitrateKbps;
    }

    @Override
    public final void run() {
        WebRtcCallManager manager = this.call;
        Integer bitrateKbps = this.maxBitrateKbps;
        if (WebRtcCallManager.isInCall() && manager.videoSender != null) {
            String requestedMessage = "Requested max video bitrate: " + bitrateKbps;
            RtpParameters parameters = manager.videoSender.getParameters();
            // With no encodings, nothing is written back.
            if (parameters.encodings.size() != 0) {
                Iterator<RtpParameters.Encoding> iterator = parameters.encodings.iterator();
                while (iterator.hasNext()) {
                    // Kbps to bps, so 1500 becomes 1500000.
                    iterator.next().maxBitrateBps = bitrateKbps == null ? null : Integer.valueOf(bitrateKbps.intValue() * 1000);
                }
                // Runs once, after all encodings have been updated.
                manager.videoSender.setParameters(parameters);
                String configuredMessage = "Configured max video bitrate to: " + bitrateKbps;
            }
        }
    }
}
