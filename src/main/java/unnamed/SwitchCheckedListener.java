/*
 * Handles checked changes for one of two switches, chosen by the constructor used, which leaves
 * exactly one of fragment and modeFragment non-null. Either branch writes the new state into
 * AccountSettings for BaseFragment.accountId, clears its cache and refreshes a label.
 */
package unnamed;

import android.widget.CompoundButton;

public final class SwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {
  public final MainFragment fragment;

  public SwitchCheckedListener(MainFragment mainFragment) {
    this.fragment = mainFragment;
    this.modeFragment = null;
  }

  /** The restricted-mode screen's switch: a user's change turns the mode on or off for the account. */
  public final NotificationSettingsFragment2 modeFragment;

  public SwitchCheckedListener(NotificationSettingsFragment2 modeFragment) {
    this.fragment = null;
    this.modeFragment = modeFragment;
  }

  @Override public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
      if (modeFragment != null) {
          // Returns without saving while the fragment's ignoreChanges is set.
          if (modeFragment.ignoreChanges) return;
          AccountSettings modeSettings = AccountSettings.getInstance(BaseFragment.accountId);
          modeSettings.settings.setAccountEnabled(isChecked);
          modeSettings.clearCache();
          modeFragment.binding.labelTwo.setText(LocaleHelper.getString(isChecked ? com.pelbenix.messenger.R.string.NotifyEnabledForSomeProviders : com.pelbenix.messenger.R.string.NotifyDisabledForAllProviders));
          return;
      }
      MainFragment mainFragment = fragment;
      AccountSettings settings = AccountSettings.getInstance(BaseFragment.accountId);
      settings.settings.setTypingFlag(isChecked);
      settings.clearCache();
      // The title follows switchView's current state rather than isChecked, choosing between two
      // string resource ids.
      mainFragment.binding.typingLabelRow.titleView.setText(mainFragment.binding.typingLabelRow.switchView.isChecked() ? 2131820777 : 2131820783);
  }
}
