package unnamed;

import com.pelbenix.messenger.call.rtc.WebRtcService;

/**
 * A call that never connected is given up: the pending call is cancelled and the service stops.
 */
public final class TimeoutRunnable implements Runnable {
    public final WebRtcService service;

    public TimeoutRunnable(WebRtcService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        if (!service.isConnected) {
            if (WebRtcCallManager.isInCall()) {
                WebRtcCallManager.instance.cancelPending();
            }
            service.stopSelf();
        }
    }
}
