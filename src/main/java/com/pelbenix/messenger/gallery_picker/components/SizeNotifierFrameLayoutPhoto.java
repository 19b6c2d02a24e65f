/*
 * Runs after each layout pass and works out the soft keyboard's height from the window's visible
 * display frame. It stores that height in keyboardHeight and posts a KeyboardNotifyTask carrying
 * whether the keyboard is shown. Nothing is measured or posted while no delegate is set.
 */
package com.pelbenix.messenger.gallery_picker.components;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

import unnamed.KeyboardNotifyTask;

/** Frame layout that measures the soft keyboard's height on each layout and tells its delegate. */
public class SizeNotifierFrameLayoutPhoto extends FrameLayout {

    public interface Delegate {
        void onSizeChanged(int keyboardHeight, boolean keyboardShown);
    }

    /**
     * Reused on every layout, so measuring allocates no new Rect.
     */
    private final Rect visibleFrame = new Rect();
    public Delegate delegate;
    /**
     * Last measured height in pixels. It is updated only while a delegate is set.
     */
    public int keyboardHeight;

    public SizeNotifierFrameLayoutPhoto(Context context) {
        super(context);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        notifyHeightChanged();
    }

    public int getKeyboardHeight() {
        View rootView = getRootView();
        getWindowVisibleDisplayFrame(visibleFrame);
        // The part of the root view below the visible frame is taken as the keyboard. Example:
        // root 2000 px and visible bottom 1200 give 800. A negative result is clamped to 0.
        return Math.max(0, rootView.getHeight() - visibleFrame.bottom);
    }

    public void notifyHeightChanged() {
        if (delegate != null) {
            keyboardHeight = getKeyboardHeight();
            // Posting defers the notification until after the current layout pass. A keyboard
            // counts as shown for any height above 0.
            post(new KeyboardNotifyTask(this, keyboardHeight > 0));
        }
    }
}
