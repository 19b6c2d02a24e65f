package com.pelbenix.messenger.view.camera;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

/**
 * Stand-in for the in-app camera preview (the camera is a device): a black frame that holds no
 * camera; destroy runs the given callback.
 */
public class CameraView extends FrameLayout {
    public final boolean frontface;

    public CameraView(Context context, boolean frontface) {
        super(context);
        this.frontface = frontface;
        setBackgroundColor(Color.BLACK);
    }

    public boolean isFrontface() {
        return frontface;
    }

    public void destroy(boolean async, Runnable beforeDestroyRunnable) {
        if (beforeDestroyRunnable != null) {
            beforeDestroyRunnable.run();
        }
    }
}
