/*
 * Handles selections from three spinners on the notification settings screen, told apart by view
 * id. Each stores the chosen position as a flag in the current account's settings and then clears
 * that settings object's cache. Positions 1 and 2 also make the fragment vibrate with the long or
 * short pattern; position 0 only stores the flag. Views with other ids change nothing.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

public class MessageSortSpinnerListener implements AdapterView.OnItemSelectedListener {

    public final NotificationSettingsFragment presenter;

    public MessageSortSpinnerListener(NotificationSettingsFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        switch (parent.getId()) {
            case 2131363299:
                AccountSettings accountSettings1 = AccountSettings.getInstance(BaseFragment.accountId);
                accountSettings1.settings.setStickerFlag(position);
                accountSettings1.clearCache();

                // Position 1 maps to the long pattern and 2 to the short one; for example, picking
                // the third entry stores 2 and vibrates short.
                switch (position) {
                    case 1:
                        this.presenter.vibrate2(ApiConfig.vibratePatternLong);
                        break;
                    case 2:
                        this.presenter.vibrate2(ApiConfig.vibratePatternShort);
                        break;
                }

                break;
            case 2131363297:
                AccountSettings accountSettings2 = AccountSettings.getInstance(BaseFragment.accountId);
                accountSettings2.settings.setTypingFlag(position);
                accountSettings2.clearCache();

                switch (position) {
                    case 1:
                        this.presenter.vibrate2(ApiConfig.vibratePatternLong);
                        break;
                    case 2:
                        this.presenter.vibrate2(ApiConfig.vibratePatternShort);
                        break;
                }

                break;
            // This branch repeats the same steps as the two above, writing through the
            // auto-download setter instead.
            case 2131363298:
                AccountSettings accountSettings3 = AccountSettings.getInstance(BaseFragment.accountId);
                accountSettings3.settings.setAutoDownloadFlagE(position);
                accountSettings3.clearCache();

                switch (position) {
                    case 1:
                        this.presenter.vibrate2(ApiConfig.vibratePatternLong);
                        break;
                    case 2:
                        this.presenter.vibrate2(ApiConfig.vibratePatternShort);
                        break;
                }
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

}
