package unnamed;

/**
 * Applies the video setting only during a call; otherwise the value is dropped.
 */
public final class BooleanStateTask
        implements Runnable {
    public final CallManager3 owner;
    public final boolean enabled;

    public BooleanStateTask(CallManager3 owner,
                            boolean enabled) {
        this.owner = owner;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        CallManager3 manager = this.owner;
        boolean enable = this.enabled;
        if (CallManager3.isInCall()) {
            manager.videoEnabled = enable;
            // The signalling side is updated on its own thread after the local flag is set.
            manager.runOnSignalThread
                    (new VideoStateTask(manager, enable));
        }
    }
}
