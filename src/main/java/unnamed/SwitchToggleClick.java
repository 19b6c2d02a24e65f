/*
 * Applies the toggle's checked state as the ring flag in the account settings of
 * BaseFragment.accountId and clears that instance's cache. It shows the second card only when the
 * toggle is checked. It then posts a SettingToggledEvent and a SettingsRefreshEvent for that
 * account, when the account is active.
 */
package unnamed;

import android.view.View;

import com.pelbenix.messenger.app.SmsApp;

public final class SwitchToggleClick implements View.OnClickListener {
    public final OptionsFragment holder;
    
    public SwitchToggleClick(final OptionsFragment holder) {
        this.holder = holder;
    }
    
    @Override
    public void onClick(final View view) {
        final OptionsFragment holder = this.holder;
        final boolean checked = holder.binding.toggle.isChecked();
        final AccountSettings instance = AccountSettings.getInstance(BaseFragment.accountId);
        instance.settings.setRingFlag(checked);
        instance.clearCache();
        holder.binding.secondCard.setVisibility(checked ? View.VISIBLE : View.GONE);
        SmsApp.postEventIfActive(BaseFragment.accountId, new SettingToggledEvent(checked, false));
        SmsApp.postEventIfActive(BaseFragment.accountId, new SettingsRefreshEvent());
    }
}
