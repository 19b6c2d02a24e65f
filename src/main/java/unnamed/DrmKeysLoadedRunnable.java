package unnamed;

import com.google.android.exoplayer2.drm.DrmSessionEventListener;

/**
 * Runnable that calls a DRM listener's onDrmKeysLoaded with the dispatcher's window index and
 * media period id, for posting to the listener's handler.
 */
public final class DrmKeysLoadedRunnable implements Runnable {
  public final DrmSessionEventListener.EventDispatcher dispatcher;
  public final DrmSessionEventListener listener;

  public DrmKeysLoadedRunnable(DrmSessionEventListener.EventDispatcher dispatcher, DrmSessionEventListener listener) {
    this.dispatcher = dispatcher;
    this.listener = listener;
  }

  @Override
  public final void run() {
    this.listener.onDrmKeysLoaded(this.dispatcher.windowIndex, this.dispatcher.mediaPeriodId);
  }
}
