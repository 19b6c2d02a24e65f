/*
 * Forwards menu-key events to the menu host's key receiver without consuming them.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

public final class MenuKeyListener implements View.OnKeyListener {
    public final MenuHost host;

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        MenuHost host = this.host;
        // Every menu-key event, down or up, reaches onKeyUp; other keys are ignored.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            host.keyReceiver.onKeyUp(keyCode, event);
        }
        // Returning false lets the view go on with its normal key handling.
        return false;
    }

    public MenuKeyListener(MenuHost menuHost) {
        this.host = menuHost;
    }
}
