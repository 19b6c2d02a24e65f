/*
 * Delivers one DRM session manager error to one listener as a deferred task: the constructor
 * captures the event dispatcher, listener and exception, and run passes the dispatcher's current
 * window index and media period id along with the error.
 */
package unnamed;

import com.google.android.exoplayer2.drm.DrmSessionEventListener;

public final class DrmErrorDispatch implements Runnable {
  public final DrmSessionEventListener.EventDispatcher dispatcher;
  public final DrmSessionEventListener listener;
  public final Exception error;

  public DrmErrorDispatch(DrmSessionEventListener.EventDispatcher eventDispatcher, DrmSessionEventListener drmSessionEventListener, Exception exc) {
    this.dispatcher = eventDispatcher;
    this.listener = drmSessionEventListener;
    this.error = exc;
  }

  @Override
  public final void run() {
    DrmSessionEventListener.EventDispatcher eventDispatcher = this.dispatcher;
    this.listener.onDrmSessionManagerError(eventDispatcher.windowIndex, eventDispatcher.mediaPeriodId, this.error);
  }
}
