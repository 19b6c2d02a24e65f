/*
 * Reacts to a settings switch. Checking it, while listenersReady is set, reveals container1 and
 * divider2 and opens a sub-settings page in the parent fragment. Unchecking it hides and disables
 * the dependent views, writes false and empty strings to the global notify, token and label
 * settings, and refreshes the activity.
 */
package unnamed;

import android.view.View;
import android.widget.CompoundButton;

public final class ToggleCheckedListener2 implements CompoundButton.OnCheckedChangeListener {
    public final SettingsFragment2 owner;

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        SettingsFragment2 fragment = this.owner;
        // Checking while listenersReady is false does nothing. Clearing the flag here makes a
        // later check do nothing until something sets it again.
        if (isChecked && fragment.listenersReady) {
            fragment.listenersReady = false;
            fragment.binding.container1.setVisibility(View.VISIBLE);
            fragment.binding.divider2.setVisibility(View.VISIBLE);
            String labelText = LocaleHelper.getString(2131821998);
            // The parent must be a MainSettingsFragment when present, or the cast throws.
            if (fragment.getParentFragment() != null) {
                ((MainSettingsFragment) fragment.getParentFragment()).openSubSettings(true, labelText);
            }
        } else if (!isChecked) {
            fragment.binding.container1.setVisibility(View.GONE);
            fragment.binding.divider2.setVisibility(View.GONE);
            fragment.binding.container4.setEnabled(false);
            fragment.binding.container3.setVisibility(View.GONE);
            fragment.binding.divider1.setVisibility(View.GONE);
            fragment.binding.spinner.setEnabled(false);
            AccountSettings.setGlobalNotify(false);
            AccountSettings.setGlobalToken("");
            AccountSettings.setGlobalLabel("");
            fragment.activity.refresh();
        }
    }

    public ToggleCheckedListener2(SettingsFragment2 settingsFragment2) {
        this.owner = settingsFragment2;
    }
}
