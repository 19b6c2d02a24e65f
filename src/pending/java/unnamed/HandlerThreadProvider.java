/*
 * Supplies a new HandlerThread on each get call, named from the track type by the codec adapter's
 * label helper.
 */
package unnamed;

import android.os.HandlerThread;

import com.google.android.exoplayer2.mediacodec.AsynchronousMediaCodecAdapter;

public final class HandlerThreadProvider implements Supplier {
   public final int trackType;

   public HandlerThreadProvider(int trackType) {
      this.trackType = trackType;
   }

   @Override
   public final Object get() {
      int trackType = this.trackType;
      int factoryState = AsynchronousMediaCodecAdapter.Factory.a;
      // The thread comes back unstarted, so the caller must start it before using its looper.
      return new HandlerThread(AsynchronousMediaCodecAdapter.createCallbackThreadLabel(trackType));
   }
}
