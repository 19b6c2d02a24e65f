package unnamed;

import android.widget.CompoundButton;

public final class ToggleCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final PrivacySettingsFragment owner;

    public ToggleCheckedListener(PrivacySettingsFragment privacySettingsFragment) {
        this.owner = privacySettingsFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        PrivacySettingsFragment owner = this.owner;
        // Choosing this option while option 2 is not selected resets selectedOption to -1 and
        // shows the exceptions view.
        if (owner.selectedOption != 2) {
            owner.selectedOption = -1;
            owner.exceptionsView.setVisibility(0);
            // detach the listeners while unchecking the other options so they do not fire
            owner.binding.firstCheck.setOnCheckedChangeListener(null);
            owner.binding.secondCheck.setOnCheckedChangeListener(null);
            owner.binding.firstCheck.setChecked(false);
            owner.binding.secondCheck.setChecked(false);
            // Re-attaches the fragment's own listeners, so later user clicks on these boxes are
            // handled again.
            owner.binding.firstCheck.setOnCheckedChangeListener(owner.firstCheckListener);
            owner.binding.secondCheck.setOnCheckedChangeListener(owner.secondCheckListener);
        }
    }
}
