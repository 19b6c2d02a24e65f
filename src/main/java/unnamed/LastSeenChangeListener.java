/*
 * Resets a privacy choice to option 0 whenever this switch changes. It clears item1 and item3, and
 * isChecked is not read, so checking and unchecking act alike.
 */
package unnamed;

import android.view.View;
import android.widget.CompoundButton;

public final class LastSeenChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final PrivacySettingsFragment owner;

    public LastSeenChangeListener(PrivacySettingsFragment privacySettingsFragment) {
        this.owner = privacySettingsFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        PrivacySettingsFragment owner = this.owner;
        if (owner.selectedOption != 0) {
            owner.selectedOption = 0;
            owner.actionBarMenu.setVisibility(View.VISIBLE);
            // The listeners are detached while both switches are unchecked, so setChecked fires
            // neither groupListener nor callListener; they are reattached afterwards.
            owner.binding.item1.setOnCheckedChangeListener(null);
            owner.binding.item3.setOnCheckedChangeListener(null);
            owner.binding.item1.setChecked(false);
            owner.binding.item3.setChecked(false);
            owner.binding.item1.setOnCheckedChangeListener(owner.groupListener);
            owner.binding.item3.setOnCheckedChangeListener(owner.callListener);
        }
    }
}
