package unnamed;

import com.pelbenix.messenger.call.activity.SipCallActivity;
import com.pelbenix.messenger.model.MessageModel;

/**
 * Runs a few seconds after this account started a SIP call: when neither a call screen nor a SIP
 * call came of it, the pending call mark is cleared.
 */
public final class CallTimeoutTask implements Runnable {
    public final SignalingHandler handler;
    public final MessageModel message;

    public CallTimeoutTask(SignalingHandler handler, MessageModel message) {
        this.handler = handler;
        this.message = message;
    }

    @Override
    public final void run() {
        if (SipCallActivity.isActive()) {
            return;
        }
        if (CallManager.getCore() == null || CallManager.getCore().getCurrentCall() == null) {
            PrefsManager.getInstance().put("PROPERTY_CALL_MESSAGE", 0);
        }
    }
}
