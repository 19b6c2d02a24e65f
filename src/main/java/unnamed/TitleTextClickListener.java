package unnamed;

import android.view.View;

/**
 * The switch row's title: a tap on it toggles the switch, as a tap on the switch does.
 */
public final class TitleTextClickListener implements View.OnClickListener {
    public final NotificationSettingsFragment2 fragment;

    public TitleTextClickListener(NotificationSettingsFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.ignoreChanges = false;
        fragment.binding.enableSwitch.toggle();
    }
}
