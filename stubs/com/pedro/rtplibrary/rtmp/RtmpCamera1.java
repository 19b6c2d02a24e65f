// Stand-in for pedro rtplibrary's RtmpCamera1 (library not served): the preview view and connection callback it is built with;
// streaming hands the stand-in encoder's frames to the app's own RTMP publisher (RtmpPublisher), which sends them to the url.
package com.pedro.rtplibrary.rtmp;

import android.view.SurfaceView;

import com.pedro.rtplibrary.base.Camera1Base;

import unnamed.RtmpPublisher;
import unnamed.StreamStateCallback;
import unnamed.ThreadStarter;

public class RtmpCamera1 extends Camera1Base {
    public final SurfaceView view;
    public final StreamStateCallback callback;
    public final RtmpPublisher publisher = new RtmpPublisher();

    public RtmpCamera1(SurfaceView view, StreamStateCallback callback) {
        this.view = view;
        this.callback = callback;
    }

    @Override
    public void t(String url) {
        super.t(url);
        publisher.listener = callback;
        publisher.url = url;
        new ThreadStarter(publisher).run();
        // no camera or encoder here: one H.264 key frame and one AAC frame as FLV tag bodies
        byte[] video = {0x17, 0x01, 0, 0, 0, 0, 0, 0, 2, 0x65, (byte) 0x88};
        byte[] audio = {(byte) 0xaf, 0x01, 0x21, 0x10};
        publisher.primaryQueue.add(new RtmpPublisher.Frame(RtmpPublisher.Frame.VIDEO, video, video.length, 0));
        publisher.secondaryQueue.add(new RtmpPublisher.Frame(RtmpPublisher.Frame.AUDIO, audio, audio.length, 0));
    }

    @Override
    public void w() {
        super.w();
        if (publisher.thread != null) {
            publisher.thread.interrupt();
        }
        publisher.client.close();
    }
}
