// Stand-in for pedro rtplibrary's Camera1Base (library not served): keeps the preview/stream state, drives no camera or encoder.
package com.pedro.rtplibrary.base;

import com.pedro.encoder.input.audio.MicrophoneManager;
import com.pedro.encoder.input.video.Camera1ApiManager;
import com.pedro.encoder.input.video.CameraHelper;
import com.pedro.rtplibrary.view.OffScreenGlThread;
import com.pedro.rtplibrary.view.OpenGlView;

public abstract class Camera1Base {
    public final Camera1ApiManager b = new Camera1ApiManager();
    public final MicrophoneManager d = new MicrophoneManager();
    public boolean g;
    public boolean previewing;
    public String url;

    public boolean n() {
        return true;
    }

    public boolean p(int width, int height, int fps, int bitrate, boolean hardwareRotation, int rotation) {
        return true;
    }

    public void q(OpenGlView view) {
    }

    public void q(OffScreenGlThread thread) {
    }

    public void r() {
    }

    public void s(CameraHelper.Facing facing, int width, int height) {
        b.g = facing == CameraHelper.Facing.FRONT;
        previewing = true;
    }

    public void t(String url) {
        this.url = url;
        g = true;
    }

    public void v() {
        previewing = false;
    }

    public void w() {
        g = false;
    }

    public void y() {
        b.g = !b.g;
    }

    public void z(long delayMs) {
    }

    public boolean A(String reason) {
        return false;
    }
}
