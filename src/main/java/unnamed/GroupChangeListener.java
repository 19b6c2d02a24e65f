/*
 * Whenever the attached button's checked state changes, makes option 1 the privacy fragment's
 * selected option, shows its action-bar menu and unchecks the two other items.
 */
package unnamed;

import android.view.View;
import android.widget.CompoundButton;

public final class GroupChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final PrivacySettingsFragment owner;

    public GroupChangeListener(PrivacySettingsFragment privacySettingsFragment) {
        this.owner = privacySettingsFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        PrivacySettingsFragment owner = this.owner;
        // isChecked is not read; with option 1 already selected, a change does nothing.
        if (owner.selectedOption != 1) {
            owner.selectedOption = 1;
            owner.actionBarMenu.setVisibility(View.VISIBLE);
            // The listeners come off first so that unchecking does not fire lastSeenListener or
            // callListener, then they go back on.
            owner.binding.item2.setOnCheckedChangeListener(null);
            owner.binding.item3.setOnCheckedChangeListener(null);
            owner.binding.item2.setChecked(false);
            owner.binding.item3.setChecked(false);
            owner.binding.item2.setOnCheckedChangeListener(owner.lastSeenListener);
            owner.binding.item3.setOnCheckedChangeListener(owner.callListener);
        }
    }
}
