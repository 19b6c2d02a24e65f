package unnamed;

import android.media.MediaCodec;

import com.google.android.exoplayer2.mediacodec.MediaCodecAdapter;
import com.google.android.exoplayer2.mediacodec.SynchronousMediaCodecAdapter;

/**
 * Adapts a platform frame-rendered callback into the adapter's listener type, passing the adapter
 * instead of the raw MediaCodec.
 */
public final class SyncFrameRenderedForwarder implements MediaCodec.OnFrameRenderedListener {

    public final SynchronousMediaCodecAdapter adapter;

    public final MediaCodecAdapter.OnFrameRenderedListener listener;

    @Override
    public final void onFrameRendered(MediaCodec codec, long presentationTimeUs, long nanoTime) {
        // This dereference throws NullPointerException here when the adapter is null.
        adapter.getClass();
        listener.onFrameRendered(adapter, presentationTimeUs, nanoTime);
    }

    public SyncFrameRenderedForwarder(SynchronousMediaCodecAdapter adapter, MediaCodecAdapter.OnFrameRenderedListener listener) {
        this.adapter = adapter;
        this.listener = listener;
    }

}
