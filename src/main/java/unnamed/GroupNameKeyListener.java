/*
 * Key listener that reaches the description field through the shared GroupCreateState binding.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

/** Enter in the group name moves on to the description. */
public final class GroupNameKeyListener implements View.OnKeyListener {
    public final GroupCreateState state;

    public GroupNameKeyListener(GroupCreateState state) {
        this.state = state;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Enter's key-down returns false and goes on to normal handling; only its key-up moves
        // focus and is consumed.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
            state.binding.descriptionInput.requestFocus();
            return true;
        }
        return false;
    }
}
