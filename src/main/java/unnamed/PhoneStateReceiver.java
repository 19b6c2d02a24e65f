package unnamed;

import com.pelbenix.messenger.controller.PhoneCallReceiver;

/**
 * Follows the phone's call state for the app (PhoneCallReceiver keeps it in its static fields)
 * and pauses the voice message that is playing when a phone call starts.
 */
public class PhoneStateReceiver extends PhoneCallReceiver {
    public final ReceiverManager manager;

    public PhoneStateReceiver(ReceiverManager manager) {
        this.manager = manager;
    }

    @Override
    public void onCallStarted(String number, boolean incoming, boolean missed) {
        try {
            VoiceMessagePlayer.getInstance().pausePlayback();
        } catch (Exception e) {
            e.toString();
        }
    }
}
