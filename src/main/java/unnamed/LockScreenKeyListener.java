/*
 * Keeps the back key from dismissing the lock dialog: when the key is released the task moves to
 * the background, and every back event is consumed. Other keys return false and are handled as
 * usual.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class LockScreenKeyListener implements DialogInterface.OnKeyListener {
    public final LockScreenDialogFragment fragment;

    public LockScreenKeyListener(LockScreenDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK)
            return false;
        if (event.getAction() == KeyEvent.ACTION_UP)
            fragment.activity.moveTaskToBack(true);
        return true;
    }
}
