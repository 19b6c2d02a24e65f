/*
 * Saves the switch state to the current account's settings and clears their cache, then sets the
 * visibility of two rows from the new state.
 */
package unnamed;

import android.view.View;
import android.widget.CompoundButton;

/**
 * Stores the auto-download switch and shows the row under it only while auto-download is on.
 */
public final class AutoDownloadToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final HostActivity host;

    public AutoDownloadToggleListener(HostActivity host) {
        this.host = host;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AccountSettings settings = AccountSettings.getInstance(BaseFragment.accountId);
        settings.settings.setAutoDownloadEnabled(isChecked);
        settings.clearCache();
        // Both must hold: with enableAutoDownload false in the app config, turning the switch on
        // still leaves both rows GONE.
        int visibility = isChecked && AppConfig.getInstance().enableAutoDownload ? View.VISIBLE : View.GONE;
        host.binding.switchStickerPanel.setVisibility(visibility);
        host.binding.cardOutLineColor.setVisibility(visibility);
    }
}
