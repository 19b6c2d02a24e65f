package unnamed;

import android.app.NotificationManager;
import android.content.Context;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.call.rtc.WebRtcService;

/**
 * Sets the call service up: the services it uses, its event subscription and the receiver of
 * the notification's answer and hang-up buttons. StopServiceRunnable undoes each step.
 */
public final class CreateServiceRunnable implements Runnable {
    public final WebRtcService service;

    public CreateServiceRunnable(WebRtcService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        WebRtcService service = this.service;
        service.audioManager = SystemServiceUtils.getAudioManager(service);
        service.notificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        if (!SmsApp.getImageLoader().isRegistered(service)) {
            SmsApp.getImageLoader().register(service);
        }
        IntentFilter filter = new IntentFilter(WebRtcService.ACTION_ANSWER);
        filter.addAction(WebRtcService.ACTION_HANGUP);
        ContextCompat.registerReceiver(service, service.actionReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        WebRtcService.instance = service;
    }
}
