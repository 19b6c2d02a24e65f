/*
 * Runnable that reports the layout's keyboardHeight and the captured keyboardShown flag to the
 * layout's delegate, doing nothing when no delegate is set.
 */
package unnamed;

import com.pelbenix.messenger.gallery_picker.components.SizeNotifierFrameLayoutPhoto;

public class KeyboardNotifyTask implements java.lang.Runnable {

    public final boolean keyboardShown;
    public final SizeNotifierFrameLayoutPhoto layout;

    public KeyboardNotifyTask(SizeNotifierFrameLayoutPhoto layout, boolean keyboardShown) {
        this.layout = layout;
        this.keyboardShown = keyboardShown;
    }

    @Override
    public void run() {
        SizeNotifierFrameLayoutPhoto layout = this.layout;
        // Delegate and height are read when the task runs, not when it was built, so they reflect
        // the layout at that moment.
        SizeNotifierFrameLayoutPhoto.Delegate delegate = layout.delegate;
        if (delegate != null) {
            delegate.onSizeChanged(layout.keyboardHeight, keyboardShown);
        }
    }
}
