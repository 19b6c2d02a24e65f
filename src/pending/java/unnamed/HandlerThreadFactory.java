/*
 * Supplier that creates a new HandlerThread on every get() call. The thread is named by
 * AsynchronousMediaCodecAdapter.createQueueingThreadLabel from the id given at construction.
 */
package unnamed;

import android.os.HandlerThread;

import com.google.android.exoplayer2.mediacodec.AsynchronousMediaCodecAdapter;

public final class HandlerThreadFactory implements Supplier {
    public final int queueLabelId;

    @Override
    public final Object get() {
        int queueLabelId = this.queueLabelId;
        int factoryConstant = AsynchronousMediaCodecAdapter.Factory.a;
        // The thread is returned unstarted, so the caller must start it before using its Looper.
        return new HandlerThread(AsynchronousMediaCodecAdapter.createQueueingThreadLabel(queueLabelId));
    }

    public HandlerThreadFactory(int queueLabelId) {
        this.queueLabelId = queueLabelId;
    }
}
