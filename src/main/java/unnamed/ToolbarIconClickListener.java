package unnamed;

import android.view.View;

/**
 * The screen's icon: closes the screen as the back key does.
 */
public final class ToolbarIconClickListener implements View.OnClickListener {
    public final NotificationSettingsFragment2 fragment;

    public ToolbarIconClickListener(NotificationSettingsFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.mainActivity != null) {
            fragment.mainActivity.onBackPressed();
        }
    }
}
