/*
 * Switches the app between night and day themes from a toggle icon, then refreshes all chatrooms
 * for the presenter's account, sets the CHANGE_THEME preference and posts a DelayedUpdateRunnable.
 * When switching to day without the system theme, the index of the theme in use before the switch
 * is saved as PREVIOUS_THEME, so a later switch to night can restore it.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

public final class ThemeToggleClickListener implements View.OnClickListener {
    public final UpdatePresenter fragment;
    public final boolean isNightMode;
    public final ImageView icon;

    @Override
    public final void onClick(View view) {
        // Read before any theme change, so it is the index of the theme active at the click.
        int previousIndex = ThemeColors.themes.indexOf(ThemeColors.getCurrentTheme());
        ThemeColors.themeState = 0;
        if (isNightMode) {
            this.icon.setImageDrawable(AppUtils.getDrawable(fragment.context, 2131231481));
            ThemeColors.enableNightMode();
            SettingController.init(AccountSession.getSelectedAccountIndex());
            // The system theme setting wins over a stored theme, and with neither, nightTheme is
            // used; for example, night on themes index 5, toggled to day, saves 5 and applies
            // index 2, and toggling back restores index 5.
            if (SettingController.isSystemTheme()) {
                ThemeColors.applySystemTheme();
            } else if (Preferences.getInstance().contains("PREVIOUS_THEME")) {
                ThemeColors.ThemeItem themenextInfo = ThemeColors.themes.get(Preferences.getInstance().getInt("PREVIOUS_THEME", 0));
                ThemeColors.setTheme(themenextInfo, true);
            } else {
                ThemeColors.setTheme(ThemeColors.nightTheme, true);
            }
        } else {
            this.icon.setImageDrawable(AppUtils.getDrawable(fragment.context, 2131231482));
            ThemeColors.disableNightMode();
            ThemeColors.setDefaultColors();
            ThemeColors.ThemeItem themenextInfo = ThemeColors.themes.get(2);
            ThemeColors.setTheme(themenextInfo, true);
        }
        ChatroomManager.getInstance(fragment.accountId).refreshAllChatrooms();
        SettingController.init(fragment.accountId);
        if (!SettingController.isSystemTheme() && !isNightMode) {
            Preferences.getInstance().put("PREVIOUS_THEME", previousIndex);
        }
        Preferences preferences = Preferences.getInstance();
        preferences.put("CHANGE_THEME", Boolean.TRUE);
        AppUtils.runOnUIThread(new DelayedUpdateRunnable(fragment), 0L);
        LayoutHelper.trackEvent(AnalyticsEvent.main_nightMode_button);
    }

    public ThemeToggleClickListener(UpdatePresenter fragment, boolean isNightMode, ImageView icon) {

        this.fragment = fragment;
        this.isNightMode = isNightMode;
        this.icon = icon;
    }
}
