/*
 * Defers a DRM session-acquired callback to whichever executor runs this task, reporting the
 * dispatcher's window index and media period id to the stored listener.
 */
package unnamed;

import com.google.android.exoplayer2.drm.DrmSessionEventListener;

public final class DrmSessionAcquiredTask implements Runnable {
    public final DrmSessionEventListener.EventDispatcher dispatcher;
    public final DrmSessionEventListener listener;

    public DrmSessionAcquiredTask(DrmSessionEventListener.EventDispatcher dispatcher, DrmSessionEventListener drmSessionEventListener) {
        this.dispatcher = dispatcher;
        this.listener = drmSessionEventListener;
    }

    @Override
    public final void run() {
        // Both dispatcher fields are read when run executes, not when the task is built.
        this.listener.onDrmSessionAcquired(this.dispatcher.windowIndex, this.dispatcher.mediaPeriodId);
    }
}
