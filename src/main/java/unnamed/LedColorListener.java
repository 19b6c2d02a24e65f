/*
 * Applies an LED color picked in a dialog to one of three notification kinds, chosen by key. For
 * chatLed, groupLed or serviceLed it stores the color in the AccountSettings of
 * BaseFragment.accountId and clears that object's cache. It then paints the matching preview icon
 * on the fragment and calls updateNotificationChannel with 1, 2 or 3, in that order.
 */
package unnamed;

import android.content.DialogInterface;

import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;

public final class LedColorListener implements AlertDialog.OnColorSelectedListener {
    public final String key;
    public final NotificationSettingsFragment fragment;

    public LedColorListener(NotificationSettingsFragment notificationSettingsFragment, String key) {
        this.key = key;
        this.fragment = notificationSettingsFragment;
    }

    @Override
    public final void onColorSelected(DialogInterface dialogInterface, int i) {
        NotificationSettingsFragment notificationSettingsFragment = this.fragment;
        String prefKey = this.key;
        // Each case writes only its own setting, icon and channel; for example, key groupLed with
        // color i stores i through setGroupLedColor, sets iconImage2's background to i and updates
        // channel 2.
        switch (prefKey) {
            case "chatLed": {
                AccountSettings accountSettings = AccountSettings.getInstance(BaseFragment.accountId);
                accountSettings.settings.setChatLedColor(i);
                accountSettings.clearCache();
                notificationSettingsFragment.binding.iconImage1.setBackgroundColor(i);
                notificationSettingsFragment.updateNotificationChannel(1);
                return;
            }
            case "groupLed": {
                AccountSettings accountSettings = AccountSettings.getInstance(BaseFragment.accountId);
                accountSettings.settings.setGroupLedColor(i);
                accountSettings.clearCache();
                notificationSettingsFragment.binding.iconImage2.setBackgroundColor(i);
                notificationSettingsFragment.updateNotificationChannel(2);
                return;
            }
            case "serviceLed": {
                AccountSettings accountSettings = AccountSettings.getInstance(BaseFragment.accountId);
                accountSettings.settings.setServiceLedColor(i);
                accountSettings.clearCache();
                notificationSettingsFragment.binding.iconImage3.setBackgroundColor(i);
                notificationSettingsFragment.updateNotificationChannel(3);
                return;
            }
            // Any other key changes nothing.
            default:
                return;
        }
    }
}
