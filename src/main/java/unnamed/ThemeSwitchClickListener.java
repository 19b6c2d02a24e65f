package unnamed;

import android.view.View;
import android.widget.ImageView;

/**
 * The drawer footer's theme toggle: switches between the default theme and the one at index 2
 * of ThemeColors.themes, then rebuilds the activity in the new colours.
 */
public final class ThemeSwitchClickListener implements View.OnClickListener {
    public final UpdatePresenter presenter;
    public final boolean darkActive;
    public final ImageView icon;

    public ThemeSwitchClickListener(UpdatePresenter presenter, boolean darkActive, ImageView icon) {
        this.presenter = presenter;
        this.darkActive = darkActive;
        this.icon = icon;
    }

    @Override
    public void onClick(View view) {
        if (darkActive) {
            ThemeColors.applyTheme(ThemeColors.defaultTheme);
        } else if (ThemeColors.themes.size() > 2) {
            ThemeColors.applyTheme(ThemeColors.themes.get(2));
        } else {
            return;
        }
        presenter.activity.refreshUi(true, true);
    }
}
