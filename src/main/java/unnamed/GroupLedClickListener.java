/*
 * Click handler that opens the owner fragment's LED colour dialog with the "groupLed" key, through
 * the static showLedColorDialog.
 */
package unnamed;

import android.view.View;

public class GroupLedClickListener implements View.OnClickListener {

    public final NotificationSettingsFragment owner;

    public GroupLedClickListener(final NotificationSettingsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View view) {
        NotificationSettingsFragment.showLedColorDialog(owner, "groupLed");
    }
}
