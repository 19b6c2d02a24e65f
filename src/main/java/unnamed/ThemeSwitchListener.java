/*
 * Receives a ConfigFragment result for a theme switch; the dialog is always closed first, and the
 * changed flag is not used.
 */
package unnamed;

import android.widget.CompoundButton;

import com.pelbenix.messenger.activity.BaseActivity;
import com.pelbenix.messenger.activity.MainActivity;

public final class ThemeSwitchListener implements ConfigFragment.PasswordCallback {
    public final MainActivity activity;
    public final ConfigFragment dialog;
    public final CompoundButton checkBox;
    @Override public final void onResult(boolean changed, boolean accepted) {
        MainActivity activity = this.activity;
        ConfigFragment dialog = this.dialog;
        CompoundButton checkBox = this.checkBox;
        dialog.closeFragment();
        // On acceptance it selects id 12, enables the theme setting, turns on the kids theme and
        // restarts the activity; otherwise the checkbox, if given, is unchecked.
        if(accepted) {
            ChatRoomRegistry.getInstance(BaseActivity.accountId).setSelectedId(12L);
            AccountSettings.getInstance(BaseActivity.accountId).settings.setThemeEnabled(true);
            ThemeColors.toggleKidsTheme(true);
            activity.restartActivity();
        } else if(checkBox != null) checkBox.setChecked(false);
    }
    public ThemeSwitchListener(MainActivity activity, ConfigFragment dialog, CompoundButton checkBox) {
        this.activity = activity;
        this.dialog = dialog;
        this.checkBox = checkBox;
    }
}
