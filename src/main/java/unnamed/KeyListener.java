/*
 * Passes a back key release from a view to the fragment's action bar layout and consumes it; every
 * other case returns false.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

/**
 * Back pressed inside the picker goes to its page stack.
 */
public final class KeyListener implements View.OnKeyListener {
    public final BackStackFragment fragment;

    public KeyListener(BackStackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Only the up event counts, so one key stroke pops one page.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && fragment.actionBarLayout != null) {
            fragment.actionBarLayout.onBackPressed();
            return true;
        }
        return false;
    }
}
