package com.pelbenix.messenger.gallery_picker.components.crop;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The bar under the crop view that shows whether the aspect ratio is locked and whether
 * cropping is freeform.
 */
public class CropRotationWheel extends FrameLayout {

    public interface Listener {
    }

    public boolean aspectLocked;
    public boolean freeform;
    private Listener listener;

    public CropRotationWheel(Context context) {
        super(context);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setAspectLock(boolean enabled) {
        aspectLocked = enabled;
    }

    public void setFreeform(boolean freeform) {
        this.freeform = freeform;
    }

    public void reset() {
        aspectLocked = false;
    }
}
