/*
 * Runnable that forwards a DRM keys-restored event to one listener, using the window index and
 * media period id held by the dispatcher it was built with.
 */
package unnamed;

import com.google.android.exoplayer2.drm.DrmSessionEventListener;

public final class DrmKeysRestoredTask implements Runnable {
    public final DrmSessionEventListener.EventDispatcher eventDispatcher;
    public final DrmSessionEventListener listener;

    public DrmKeysRestoredTask(DrmSessionEventListener.EventDispatcher eventDispatcher, DrmSessionEventListener drmSessionEventListener) {
        this.eventDispatcher = eventDispatcher;
        this.listener = drmSessionEventListener;
    }

    @Override
    public final void run() {
        // The dispatcher's fields are read when run executes, not at construction, so later
        // changes to them are seen.
        DrmSessionEventListener.EventDispatcher eventDispatcher = this.eventDispatcher;
        this.listener.onDrmKeysRestored(eventDispatcher.windowIndex, eventDispatcher.mediaPeriodId);
    }
}
