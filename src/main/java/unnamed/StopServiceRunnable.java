/*
 * Tears down the WebRTC call service. It clears the static instance, resets audio mode and focus,
 * unregisters the service from the image loader and its action receiver, removes the pending
 * timeout, and leaves the foreground.
 */
package unnamed;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.call.rtc.WebRtcService;

public final class StopServiceRunnable implements Runnable {
    public final WebRtcService service;

    public StopServiceRunnable(WebRtcService webRtcService) {
        this.service = webRtcService;
    }

    @Override
    public final void run() {
        WebRtcService webRtcService = this.service;
        WebRtcService.instance = null;
        webRtcService.audioManager.setMode(0);
        webRtcService.audioManager.abandonAudioFocus(null);
        if (SmsApp.getImageLoader().isRegistered(webRtcService)) {
            SmsApp.getImageLoader().unregister(webRtcService);
        }
        try {
            // Unregistering a receiver that is not registered throws, so the failure is only
            // printed and teardown continues.
            webRtcService.unregisterReceiver(webRtcService.actionReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        SmsApp.mainHandler.removeCallbacks(webRtcService.timeoutTask);
        webRtcService.stopForeground(true);
        // The notification id cancelled depends on isConnected: 301 when connected, 300 otherwise.
        webRtcService.notificationManager.cancel(webRtcService.isConnected ? 301 : 300);
    }
}
