package unnamed;

import android.view.View;

import com.pelbenix.messenger.activity.RegisterActivity;

/**
 * Saves the checkbox state as the compact flag for the current account.
 */
public final class RegNumSettingToggleListener implements View.OnClickListener {
   public final RegisterActivity.LoginActivity.RegNumFragment fragment;

   public RegNumSettingToggleListener(RegisterActivity.LoginActivity.RegNumFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      RegisterActivity.LoginActivity.RegNumFragment regNumFragment = this.fragment;
      AccountSettings accountSettings = AccountSettings.getInstance(regNumFragment.loginActivity.registerActivity.currentAccount);
      boolean checked = regNumFragment.binding.settingCheckBox.isChecked();
      accountSettings.settings.setCompactFlag(checked);
      // Clears the cache so later reads see the new flag.
      accountSettings.saveSettings();
   }
}
