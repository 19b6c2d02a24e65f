package unnamed;

import android.view.KeyEvent;

/**
 * Holds the receiver that MenuKeyListener hands MENU key events to.
 */
public class MenuHost {
    public KeyEvent.Callback keyReceiver;

    public MenuHost(KeyEvent.Callback keyReceiver) {
        this.keyReceiver = keyReceiver;
    }
}
