/*
 * Click handler for a privacy settings option. Unless selectedOption is already 2, it sets
 * selectedOption to −1, shows the action bar menu and checks item3.
 */
package unnamed;

import android.view.View;

public final class SwitchClickListener implements View.OnClickListener {
    public final PrivacySettingsFragment fragment;

    public SwitchClickListener(PrivacySettingsFragment privacySettingsFragment) {
        this.fragment = privacySettingsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PrivacySettingsFragment privacySettingsFragment = this.fragment;
        // When the option is already 2, the click leaves the selection, the menu and the switch
        // unchanged.
        if (privacySettingsFragment.selectedOption != 2) {
            privacySettingsFragment.selectedOption = -1;
            privacySettingsFragment.actionBarMenu.setVisibility(View.VISIBLE);
            privacySettingsFragment.binding.item3.setChecked(true);
        }
    }
}
