/*
 * Records a requested video on or off state on the call manager and forwards it to the signal
 * thread, but only while a call is active; otherwise the task does nothing.
 */
package unnamed;

public final class BooleanStateTask
        implements Runnable {
    public final WebRtcCallManager owner;
    public final boolean enabled;

    public BooleanStateTask(WebRtcCallManager owner,
                            boolean enabled) {
        this.owner = owner;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        WebRtcCallManager manager = this.owner;
        boolean enable = this.enabled;
        if (WebRtcCallManager.isInCall()) {
            manager.videoEnabled = enable;
            manager.runOnSignalThread
                    (new VideoStateTask(manager, enable));
        }
    }
}
