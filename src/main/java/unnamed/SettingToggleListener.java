package unnamed;

import android.widget.CompoundButton;

/**
 * One listener class serves two toggles: mode 0 sets call data saving and mode 1 hides the IP in calls.
 * Both then schedule a save.
 */
public final class SettingToggleListener implements CompoundButton.OnCheckedChangeListener {
    public static final SettingToggleListener firstInstance;
    public static final SettingToggleListener secondInstance;
    public final int mode;

    static {
        firstInstance = new SettingToggleListener(0);
        secondInstance = new SettingToggleListener(1);
    }

    public SettingToggleListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean type) {
        switch (this.mode) {
            case 0:
                AccountSettings.globalSettings.setCallDataSaver(type);
                AccountSettings.scheduleSave();
                break;
            case 1:
                AccountSettings.globalSettings.setCallHideIP(type);
                AccountSettings.scheduleSave();
                break;
            default:
                // Any other mode throws a NullPointerException.
                throw null;
        }
    }
}
