package unnamed;

import android.view.View;
import android.widget.CheckBox;

import com.pelbenix.messenger.activity.ComposeFragment;

public final class ComposeInfoCheckBoxToggleListener implements View.OnClickListener {
    public final OptionHolder owner;

    public ComposeInfoCheckBoxToggleListener(OptionHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        OptionHolder owner = this.owner;
        String str = ComposeFragment.TAG;
        CheckBox checkBox = owner.checkBox;
        // Clicking the row flips the checkbox, so the whole row works as the toggle.
        checkBox.setChecked(!checkBox.isChecked());
    }
}
