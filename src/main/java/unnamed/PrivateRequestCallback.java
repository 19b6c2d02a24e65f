package unnamed;

import android.view.View;

import com.pelbenix.messenger.components.CustomSwitch;

/** The server's reply to toggling private chat notifications: the same handling as SwitchRequestCallback, for its own switch and rows. */
public class PrivateRequestCallback extends SwitchRequestCallback {
    public PrivateRequestCallback(NotificationSettingsFragment notificationSettingsFragment, boolean checked) {
        super(notificationSettingsFragment, checked);
    }

    @Override
    protected CustomSwitch toggle() {
        return owner.binding.switchOption3;
    }

    @Override
    protected View options() {
        return owner.binding.rowLayout6;
    }
}
