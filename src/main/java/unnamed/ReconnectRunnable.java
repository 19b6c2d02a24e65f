/*
 * Accepts an incoming SIP call once call permission is granted and location is enabled. The
 * location helper reports its result to the activity's permissionListener. The call is accepted
 * only for incoming calls while the call service is running.
 */
package unnamed;

import com.pelbenix.messenger.call.activity.SipCallActivity;
import com.pelbenix.messenger.call.functions.LinphoneService;

public final class ReconnectRunnable implements Runnable {
    public final SipCallActivity activity;

    public ReconnectRunnable(SipCallActivity sipCallActivity) {
        this.activity = sipCallActivity;
    }

    @Override
    public final void run() {
        SipCallActivity sipCallActivity = this.activity;
        // Throws a NullPointerException here if the runnable holds no activity.
        sipCallActivity.getClass();
        if (CallPermissionManager.getInstance().checkPermission(sipCallActivity)) {
            LocationHelper locationHelper = new LocationHelper(sipCallActivity, true);
            // The callback is set before ensureLocationEnabled so the helper can report to the
            // activity during that check.
            locationHelper.resultCallback = sipCallActivity.permissionListener;
            // ensureLocationEnabled runs first and short-circuits the rest, so it is called even
            // for outgoing calls or when the service is stopped.
            if (locationHelper.ensureLocationEnabled() && sipCallActivity.isIncoming && LinphoneService.isServiceRunning()) {
                LinphoneService.getService().acceptIncomingCall();
            }
        }
    }
}
