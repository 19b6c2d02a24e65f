/*
 * Singleton callback that, when a call ends, cancels whatever is pending on the shared
 * WebRtcCallManager instance.
 */
package unnamed;

import com.pelbenix.messenger.call.activity.WebRtcCallActivity;

public final class CallCleanupListener implements CallPermissionManager.Callback {
    public static final CallCleanupListener INSTANCE = new CallCleanupListener();

    @Override
    public final void onCallEnded() {
        WebRtcCallActivity activity = WebRtcCallActivity.instance;
        WebRtcCallManager.instance.cancelPending();
    }
}
