/*
 * Dismisses the menu item's popup on the first back-key event of a press. Repeats, other keys and
 * a popup that is absent or already hidden are ignored.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.PopupWindow;

import com.pelbenix.messenger.gallery_picker.actionbar.ActionBarMenuItem;
import com.pelbenix.messenger.gallery_picker.actionbar.ActionBarPopupWindow;

public final class PopupKeyListener implements ActionBarPopupWindow.KeyEventListener {
    public final ActionBarMenuItem menuItem;

    @Override
    public final void onDispatchKeyEvent(KeyEvent keyEvent) {
        ActionBarMenuItem actionBarMenuItem = this.menuItem;
        // Repeat count 0 keeps a held back key from triggering the dismiss more than once.
        if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0) {
            PopupWindow popupWindow = actionBarMenuItem.popupWindow;
            if (popupWindow == null || !popupWindow.isShowing()) return;
            actionBarMenuItem.popupWindow.dismiss(true);
            return;
        }
    }

    public PopupKeyListener(ActionBarMenuItem actionBarMenuItem) {
        this.menuItem = actionBarMenuItem;
    }
}
