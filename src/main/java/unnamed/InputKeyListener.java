/*
 * Key listener that, on the release of Enter, moves focus to the binding's nameLabel and consumes
 * the key; every other key is passed on.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

/** Enter in the channel name moves on to the description. */
public final class InputKeyListener implements View.OnKeyListener {
    public final SettingsFragment fragment;

    public InputKeyListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only ACTION_UP is matched, so the Enter press-down still returns false and reaches the
        // view.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
            fragment.binding.nameLabel.requestFocus();
            return true;
        }
        return false;
    }
}
