package unnamed;

import android.widget.CompoundButton;

public final class SwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {
  public final MainFragment fragment;

  public SwitchCheckedListener(MainFragment mainFragment) {
    this.fragment = mainFragment;
  }

  @Override public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
      MainFragment mainFragment = fragment;
      // Stores the new setting for the current account and clears its cache before relabelling.
      AccountSettings settings = AccountSettings.getInstance(BaseFragment.accountId);
      settings.settings.setTypingFlag(z);
      settings.clearCache();
      // The label follows the switch's current checked state, not the callback argument.
      mainFragment.binding.typingLabelRow.titleView.setText(mainFragment.binding.typingLabelRow.switchView.isChecked() ? 2131820777 : 2131820783);
  }
}
