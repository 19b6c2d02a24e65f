// Stand-in for pedro rtplibrary's OpenGlView (library not served): a plain SurfaceView preview.
package com.pedro.rtplibrary.view;

import android.content.Context;
import android.view.SurfaceView;

public class OpenGlView extends SurfaceView {
    public boolean keepAspectRatio;

    public OpenGlView(Context context) {
        super(context);
    }

    public void setKeepAspectRatio(boolean keepAspectRatio) {
        this.keepAspectRatio = keepAspectRatio;
    }
}
