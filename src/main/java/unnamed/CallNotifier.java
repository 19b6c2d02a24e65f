package unnamed;

import android.content.Context;
import android.os.PowerManager;

/**
 * Holds the wake locks a call needs for its phone state: the CPU stays up while the call is set
 * up, and the screen turns off near the ear during an earpiece call. IDLE releases everything.
 */
public class CallNotifier extends ThreadManager {

    public enum NotificationType {
        IDLE, PROCESSING, INTERACTIVE, IN_VIDEO, IN_CALL, IN_HANDS_FREE_CALL
    }

    public final PowerManager.WakeLock cpuLock;
    public final PowerManager.WakeLock proximityLock;
    public NotificationType notificationType = NotificationType.IDLE;

    public CallNotifier(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        cpuLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "messenger:call-cpu");
        cpuLock.setReferenceCounted(false);
        proximityLock = powerManager.isWakeLockLevelSupported(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK)
                ? powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "messenger:call-proximity") : null;
        if (proximityLock != null) {
            proximityLock.setReferenceCounted(false);
        }
    }

    @Override
    public void setState(State state) {
        super.setState(state);
        setState(NotificationType.IDLE);
    }

    public synchronized void setState(NotificationType type) {
        notificationType = type;
        if (type == NotificationType.IDLE) {
            if (cpuLock.isHeld()) cpuLock.release();
        } else if (!cpuLock.isHeld()) {
            cpuLock.acquire();
        }
        if (proximityLock != null) {
            if (type == NotificationType.IN_CALL) {
                if (!proximityLock.isHeld()) proximityLock.acquire();
            } else if (proximityLock.isHeld()) {
                proximityLock.release();
            }
        }
    }
}
