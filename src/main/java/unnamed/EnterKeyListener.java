/*
 * Editor-action listener for an action bar search field. A search key release or an enter key
 * press hides the keyboard and passes the field to the search listener, if one is set.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import com.pelbenix.messenger.gallery_picker.actionbar.ActionBarMenuItem;

public final class EnterKeyListener implements TextView.OnEditorActionListener {
    public final ActionBarMenuItem menuItem;

    public EnterKeyListener(ActionBarMenuItem actionBarMenuItem) {
        this.menuItem = actionBarMenuItem;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        ActionBarMenuItem actionBarMenuItem = menuItem;
        actionBarMenuItem.getClass();
        // IME actions that pass a null KeyEvent do nothing here. Search reacts on ACTION_UP and
        // enter on ACTION_DOWN, so each key fires once per press.
        if (keyEvent != null && ((keyEvent.getAction() == KeyEvent.ACTION_UP && keyEvent.getKeyCode() == KeyEvent.KEYCODE_SEARCH) || (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
            AppUtils.hideKeyboard(actionBarMenuItem.searchField);
            ActionBarMenuItem.ActionBarMenuItemSearchListener listener = actionBarMenuItem.searchListener;
            if (listener != null) {
                listener.onSearchPressed(actionBarMenuItem.searchField);
            }
        }
        // Returning false leaves the event unconsumed, so the editor's default handling still
        // runs.
        return false;
    }
}
