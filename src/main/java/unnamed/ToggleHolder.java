package unnamed;

import android.view.View;
import android.widget.CompoundButton;

/**
 * A settings row with a switch: a tap (ToggleRowClickListener) flips the switch, the row's setting
 * takes the switch's state, and the toggle view is enabled while the setting is on.
 */
public class ToggleHolder {
    public final View toggleView;
    public final View settings;
    public final CompoundButton switchControl;

    public ToggleHolder(View toggleView, View settings, CompoundButton switchControl) {
        this.toggleView = toggleView;
        this.settings = settings;
        this.switchControl = switchControl;
    }

    public void applyState(CompoundButton switchControl) {
        settings.setSelected(switchControl.isChecked());
    }

    public void refreshUi() {
        toggleView.setEnabled(settings.isSelected());
    }
}
