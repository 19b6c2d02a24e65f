/*
 * Click handler on the privacy screen. Unless selectedOption is already 1, it sets it to -1, shows
 * the action bar menu and checks item1; when it is 1, a click does nothing.
 */
package unnamed;

import android.view.View;

public final class OptionClickListener implements View.OnClickListener {
    public final PrivacySettingsFragment holder;

    public OptionClickListener(PrivacySettingsFragment myStatus) {
        this.holder = myStatus;
    }

    @Override
    public final void onClick(View view) {
        PrivacySettingsFragment myStatus = this.holder;
        if (myStatus.selectedOption != 1) {
            myStatus.selectedOption = -1;
            myStatus.actionBarMenu.setVisibility(View.VISIBLE);
            myStatus.binding.item1.setChecked(true);
        }
    }
}
