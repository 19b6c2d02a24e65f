package unnamed;

import android.content.DialogInterface;

/*
Confirm selection:
- set current theme
- set prefs flag
- refresh chat list
*/
public final class ThemeChangeConfirmListener implements DialogInterface.OnClickListener {

    public final ThemePickerFragment fragment;

    public ThemeChangeConfirmListener(ThemePickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Apply the selected theme.
        ThemePickerFragment fragment = this.fragment;
        // initialPosition indexes ThemeColors.themes; an index out of range throws before the flag
        // is set.
        ThemeColors.applyTheme(ThemeColors.themes.get(fragment.initialPosition));

        PrefsManager.getInstance().put("LAUNCH_CHANGE_THEMES_FRAGMENT", Boolean.TRUE);
        // The chat refresh runs on the UI thread after the flag is saved.
        AppUtils.runOnUiThread(new ChatRefreshTask(fragment), 0L);
    }
}
