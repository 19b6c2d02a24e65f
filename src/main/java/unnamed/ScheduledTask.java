/*
 * Singleton Runnable that ends the current WebRTC call if one is in progress.
 */
package unnamed;

public final class ScheduledTask implements Runnable {
    public static final ScheduledTask INSTANCE = new ScheduledTask();

    @Override
    public final void run() {
        if (WebRtcCallManager.isInCall())
            WebRtcCallManager.instance.endCall();
    }
}
