/*
 * Clears CallFragment2's input field on long press, returning false so the long click is not
 * reported as consumed.
 */
package unnamed;

import android.view.View;

public final class ClearTextOnLongClickListener implements View.OnLongClickListener {
    public final CallFragment2 owner;

    @Override
    public final boolean onLongClick(View view) {
        this.owner.binding.inputField.setText("");
        return false;
    }

    public ClearTextOnLongClickListener(CallFragment2 owner) {

        this.owner = owner;
    }
}
