/*
 * PopupWindow whose content is a vertical white list layout that reports each key event to a
 * listener before normal dispatch, plus a dismiss variant that chooses whether the closing
 * animation plays.
 */
package com.pelbenix.messenger.gallery_picker.actionbar;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

public class ActionBarPopupWindow extends PopupWindow {

    public interface KeyEventListener {
        void onDispatchKeyEvent(KeyEvent keyEvent);
    }

    public static class ActionBarPopupWindowLayout extends LinearLayout {
        public KeyEventListener keyEventListener;

        public ActionBarPopupWindowLayout(Context context) {
            super(context);
            setOrientation(LinearLayout.VERTICAL);
            setBackgroundColor(0xffffffff);
        }

        public void setDispatchKeyEventListener(KeyEventListener listener) {
            keyEventListener = listener;
        }

        @Override
        public boolean dispatchKeyEvent(KeyEvent event) {
            // The listener only observes: it cannot consume the event, which always continues to
            // super.
            if (keyEventListener != null)
                keyEventListener.onDispatchKeyEvent(event);
            return super.dispatchKeyEvent(event);
        }
    }

    public ActionBarPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    public void dismiss(boolean animated) {
        // -1 selects the default animation and 0 disables it; the chosen style also stays set for
        // later showings.
        setAnimationStyle(animated ? -1 : 0);
        super.dismiss();
    }
}
