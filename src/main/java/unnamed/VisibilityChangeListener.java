/*
 * Reacts to any change in the radio group by reading enableSwitch; the checked id it receives is
 * not used.
 */
package unnamed;

import android.view.View;
import android.widget.RadioGroup;

/** Public channels get a link field; private ones do not. */
public final class VisibilityChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final SettingsFragment fragment;

    public VisibilityChangeListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // When the switch is checked, the info text, copy button, alias input and help label show
        // and errorLabel is gone; when it is unchecked, the reverse holds.
        boolean isPublic = fragment.binding.enableSwitch.isChecked();
        int visibility = isPublic ? View.VISIBLE : View.GONE;
        fragment.binding.infoText.setVisibility(visibility);
        fragment.binding.copyButton.setVisibility(visibility);
        fragment.binding.aliasInput.setVisibility(visibility);
        fragment.binding.helpLabel.setVisibility(visibility);
        fragment.binding.errorLabel.setVisibility(isPublic ? View.GONE : View.VISIBLE);
    }
}
