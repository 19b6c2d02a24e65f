package unnamed;

import android.view.View;
import android.widget.CheckBox;

/**
 * Toggles the holder's checkbox when its row is clicked.
 */
public final class ChatMediaCheckBoxToggleListener implements View.OnClickListener {
    public final OptionHolder owner;

    @Override
    public final void onClick(View view) {
        OptionHolder optionHolder = this.owner;
        int defaultIndex = ChatMediaFragment.DEFAULT_INDEX;
        CheckBox checkBox = optionHolder.checkBox;
        // Flips the state instead of setting it, so each click reverses the last.
        checkBox.setChecked(!checkBox.isChecked());
    }

    public ChatMediaCheckBoxToggleListener(OptionHolder optionHolder) {
        this.owner = optionHolder;
    }
}
