package unnamed;

import android.view.View;

import com.pelbenix.messenger.components.CustomSwitch;

/** The server's reply to toggling service notifications: the same handling as SwitchRequestCallback, for its own switch and rows. */
public class ServiceRequestCallback extends SwitchRequestCallback {
    public ServiceRequestCallback(NotificationSettingsFragment notificationSettingsFragment, boolean checked) {
        super(notificationSettingsFragment, checked);
    }

    @Override
    protected CustomSwitch toggle() {
        return owner.binding.switchOption15;
    }

    @Override
    protected View options() {
        return owner.binding.rowLayout8;
    }
}
