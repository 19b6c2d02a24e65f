/*
 * Confirms a theme choice: an unchanged selection just pops the back stack; otherwise it records
 * the index of the current theme, applies the theme at initialPosition and refreshes the fragment
 * on the UI thread.
 */
package unnamed;

import android.view.View;

public final class ThemeClickListener implements View.OnClickListener {
    public final ThemePickerFragment holder;
    @Override public final void onClick(View v) {
        ThemePickerFragment f = this.holder;
        if(f.initialPosition != f.selectedPosition) {
            // Read before setTheme, so PREVIOUS_THEME stores the index of the theme active when
            // the button was pressed.
            int indThmeNewTheme = ThemeColors.themes.indexOf(ThemeColors.getCurrentTheme());
            ThemeColors.themeState = 0;
            if(AppConfig.getInstance().themeSyncEnabled) {
                if(f.initialPosition == 2) {
                    ThemeColors.saveThemeState();
                    ThemeColors.loadThemeState();
                }
            }
            if(AppConfig.getInstance().themeSyncEnabled) {
                if (indThmeNewTheme == 2) ThemeColors.clearThemeState();
            }
            PrefsManager.getInstance().put("LAUNCH_CHANGE_THEMES_FRAGMENT", Boolean.TRUE);
            AccountSettings.setGlobalFlag(false);
            ThemeColors.setTheme(ThemeColors.themes.get(f.initialPosition), true);
            PrefsManager.getInstance().put("PREVIOUS_THEME", indThmeNewTheme);
            AppUtils.runOnUiThread(new ControllerRefreshTask(f), 0L);
            // The return keeps the back-stack pop for the unchanged case only.
            return;
        }
        f.activity.getSupportFragmentManager().popBackStack();
    }
    public ThemeClickListener(ThemePickerFragment init) {
        this.holder = init;
    }
}
