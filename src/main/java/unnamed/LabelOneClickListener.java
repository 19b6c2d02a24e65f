package unnamed;

import android.view.View;

/**
 * The card's link: opens the managing service, as the screen's button does.
 */
public final class LabelOneClickListener implements View.OnClickListener {
    public final NotificationSettingsFragment2 fragment;

    public LabelOneClickListener(NotificationSettingsFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        new ComposeOpenClickListener(fragment).onClick(view);
    }
}
