package unnamed;

import android.widget.CompoundButton;

/**
 * Stores the appearance option switch of HostActivity in the account settings (1 on, 0 off).
 */
public final class OptionSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public static final OptionSwitchListener INSTANCE = new OptionSwitchListener();

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AccountSettings settings = AccountSettings.getInstance(BaseFragment.accountId);
        settings.settings.setFontSize(isChecked ? 1 : 0);
        settings.clearCache();
    }
}
