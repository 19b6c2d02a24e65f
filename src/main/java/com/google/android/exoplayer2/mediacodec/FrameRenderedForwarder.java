/*
 * Bridges the platform MediaCodec frame-rendered callback to the adapter-level listener. When the
 * codec reports a rendered frame, the call is passed on with the owning adapter in place of the
 * raw codec, so listeners see only the adapter.
 */
package com.google.android.exoplayer2.mediacodec;

import android.media.MediaCodec;

import com.google.android.exoplayer2.mediacodec.AsynchronousMediaCodecAdapter;
import com.google.android.exoplayer2.mediacodec.MediaCodecAdapter;

public final class FrameRenderedForwarder implements MediaCodec.OnFrameRenderedListener
{
    public final AsynchronousMediaCodecAdapter adapter;
    public final MediaCodecAdapter.OnFrameRenderedListener listener;
    
    public FrameRenderedForwarder(final AsynchronousMediaCodecAdapter adapter, final MediaCodecAdapter.OnFrameRenderedListener listener) {
        this.adapter = adapter;
        this.listener = listener;
    }
    
    @Override
    public final void onFrameRendered(final MediaCodec mediaCodec, final long n, final long n2) {
        final AsynchronousMediaCodecAdapter adapter = this.adapter;
        final MediaCodecAdapter.OnFrameRenderedListener listener = this.listener;
        // The arguments keep the platform order: presentation time in microseconds, then system
        // time in nanoseconds. The mediaCodec argument is dropped.
        listener.onFrameRendered(adapter, n, n2);
    }
}
