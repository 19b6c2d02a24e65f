// Stand-in for pedro rtplibrary's RtmpCamera1 (library not served): the preview view and connection callback it is built with.
package com.pedro.rtplibrary.rtmp;

import android.view.SurfaceView;

import com.pedro.rtplibrary.base.Camera1Base;

import unnamed.StreamStateCallback;

public class RtmpCamera1 extends Camera1Base {
    public final SurfaceView view;
    public final StreamStateCallback callback;

    public RtmpCamera1(SurfaceView view, StreamStateCallback callback) {
        this.view = view;
        this.callback = callback;
    }
}
