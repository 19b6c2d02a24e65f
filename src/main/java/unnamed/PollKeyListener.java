/*
 * A key listener attached to one poll option cell that acts on backspace only.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.pelbenix.messenger.gallery_picker.cells.PollEditTextCell;

/**
 * Backspace in an empty option removes that option, as its delete button would.
 */
public final class PollKeyListener implements View.OnKeyListener {
    public final PollEditTextCell cell;

    public PollKeyListener(PollEditTextCell cell) {
        this.cell = cell;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Only ACTION_DOWN counts, so one press removes one option. The field must be empty and
        // canRemove must allow it. Returning true consumes the key; every other key returns false
        // and passes through.
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                && cell.getTextView().length() == 0 && cell.canRemove()) {
            cell.deleteImageView.callOnClick();
            return true;
        }
        return false;
    }
}
