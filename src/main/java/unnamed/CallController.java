package unnamed;

import android.app.Activity;

/**
 * Turns the SIP call service on and off for an account: on, it registers the account so that calls
 * can come in and go out; off, it signs the account out, which stops the service.
 */
public final class CallController {
    public static volatile CallController instance;
    /** The account the service was started for. */
    public int account;

    public static CallController getInstance() {
        if (instance == null) {
            synchronized (CallController.class) {
                if (instance == null) {
                    instance = new CallController();
                }
            }
        }
        return instance;
    }

    public boolean isActive() {
        return com.pelbenix.messenger.call.functions.LinphoneService.isServiceRunning();
    }

    /** Without the microphone, asks for it and starts nothing. */
    public void start(Activity activity, int account) {
        if (!CallPermissionManager.getInstance().checkPermission(activity)) {
            CallPermissionManager.getInstance().handlePermission(activity);
            return;
        }
        this.account = account;
        SipAccountManager.getInstance(account).startCall(null, SipAccountManager.CallStartMode.doWhatItShould);
    }

    public void stop() {
        SipAccountManager.getInstance(account).logout();
    }
}
