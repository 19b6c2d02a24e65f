/*
 * Touch listener that dismisses an ActionBarMenuItem's popup when a press begins outside the
 * touched view's hit rectangle, reusing the item's hitRect field as scratch space instead of
 * allocating a rectangle per touch.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.pelbenix.messenger.gallery_picker.actionbar.ActionBarMenuItem;

/**
 * Dismisses the menu item's popup when a touch starts outside the touched view's bounds.
 */
public final class PopupTouchDismisser implements View.OnTouchListener {
    public final ActionBarMenuItem menuItem;

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        ActionBarMenuItem menuItem = this.menuItem;
        // Only the initial press is checked; moves and releases pass through untouched.
        if (motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN) {
            PopupWindow popup = menuItem.popupWindow;
            if (popup != null && popup.isShowing()) {
                view.getHitRect(menuItem.hitRect);
                if (!menuItem.hitRect.contains((int) motionEvent.getX(), (int) motionEvent.getY())) {
                    menuItem.popupWindow.dismiss(true);
                }
            }
        }
        // Returning false leaves the event unconsumed, so the view's normal touch handling still
        // runs after the check.
        return false;
    }

    public PopupTouchDismisser(ActionBarMenuItem actionBarMenuItem) {
        this.menuItem = actionBarMenuItem;
    }
}
