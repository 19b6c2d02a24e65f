package unnamed;

/**
 * Applies the video setting only during a call; otherwise the value is dropped.
 */
public final class BooleanStateTask
        implements Runnable {
    public final CallManager owner;
    public final boolean enabled;

    public BooleanStateTask(CallManager owner,
                            boolean enabled) {
        this.owner = owner;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        CallManager manager = this.owner;
        boolean enable = this.enabled;
        if (CallManager.isInCall()) {
            manager.videoEnabled = enable;
            // The signalling side is updated on its own thread after the local flag is set.
            manager.runOnSignalThread
                    (new VideoStateTask(manager, enable));
        }
    }
}
