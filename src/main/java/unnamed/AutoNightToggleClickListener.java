package unnamed;

import android.view.View;

import com.pelbenix.messenger.R;

/**
 * Switches automatic night mode between off (0) and dark (2), then refreshes the switch and its
 * label.
 */
public final class AutoNightToggleClickListener implements View.OnClickListener {
    public final HostActivity row;

    public AutoNightToggleClickListener(HostActivity row) {
        this.row = row;
    }

    @Override
    public final void onClick(View v) {
        HostActivity owner = this.row;

        // Toggle state and update UI
        if (ThemeColors.autoNightType == 0) {
            ThemeColors.autoNightType = 2;
            owner.binding.switchBinding.checkbox.setChecked(true);
        } else {
            ThemeColors.autoNightType = 0;
            owner.binding.switchBinding.checkbox.setChecked(false);
        }

        // The mode is saved, then applied.
        ThemeColors.saveConfig();
        ThemeColors.updateAutoNight(false);

        // Update status text based on state
        if (ThemeColors.autoNightType != 0) {
            // Mode 1, which another screen can set, is shown as the system default.
            int status = ThemeColors.autoNightType == 1 ? R.string.AutoNightSystemDefault : R.string.AutoNightDark;
            owner.binding.switchBinding.header.setText(LocaleHelper.getString(status));
        } else {
            String status = LocaleHelper.getString(R.string.AutoNightAdaptive);
            owner.binding.switchBinding.header.setText(status);
        }
    }
}
