/*
 * Handles a tap on a privacy-settings row. Unless selectedOption is already 0, it sets
 * selectedOption to -1, shows the action bar menu and checks item2.
 */
package unnamed;

import android.view.View;

public final class SelectionRowClickListener implements View.OnClickListener {
    public final PrivacySettingsFragment holder;

    public SelectionRowClickListener(PrivacySettingsFragment holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        PrivacySettingsFragment holder = this.holder;
        if (holder.selectedOption != 0) {
            holder.selectedOption = -1;
            holder.actionBarMenu.setVisibility(View.VISIBLE);
            holder.binding.item2.setChecked(true);
        }
    }
}
