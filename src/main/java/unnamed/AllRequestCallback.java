package unnamed;

import android.view.View;

import com.pelbenix.messenger.components.CustomSwitch;

/** The server's reply to toggling all notifications: the same handling as SwitchRequestCallback, for its own switch and rows. */
public class AllRequestCallback extends SwitchRequestCallback {
    public AllRequestCallback(NotificationSettingsFragment notificationSettingsFragment, boolean checked) {
        super(notificationSettingsFragment, checked);
    }

    @Override
    protected CustomSwitch toggle() {
        return owner.binding.switchOption6;
    }

    @Override
    protected View options() {
        return owner.binding.rowLayout9;
    }
}
