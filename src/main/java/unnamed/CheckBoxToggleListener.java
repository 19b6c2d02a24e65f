package unnamed;

import android.view.View;
import android.widget.CheckBox;

import com.pelbenix.messenger.activity.ComposeFragment;

/**
 * Simple click listener that just toggles the holder's checkbox.
 */
public final class CheckBoxToggleListener implements View.OnClickListener {
    public final OptionHolder holder;

    @Override
    public final void onClick(View view) {
        // This value is read but never used.
        String tag = ComposeFragment.TAG;
        // Invert the checkbox checked state
        CheckBox checkBox = holder.checkBox;
        // Toggling through setChecked fires the checkbox's change listener just like a direct tap.
        checkBox.setChecked(!checkBox.isChecked());
    }

    public CheckBoxToggleListener(OptionHolder holder) {
        this.holder = holder;
    }
}
