package unnamed;

import android.view.View;
import android.widget.CompoundButton;

public final class ToggleCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final PrivacySettingsFragment owner;

    public ToggleCheckedListener(PrivacySettingsFragment privacySettingsFragment) {
        this.owner = privacySettingsFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        PrivacySettingsFragment owner = this.owner;
        // Choosing this option while option 2 is not selected records option 2 and shows the
        // done item.
        if (owner.selectedOption != 2) {
            owner.selectedOption = 2;
            owner.actionBarMenu.setVisibility(View.VISIBLE);
            // detach the listeners while unchecking the other options so they do not fire
            owner.binding.item2.setOnCheckedChangeListener(null);
            owner.binding.item1.setOnCheckedChangeListener(null);
            owner.binding.item2.setChecked(false);
            owner.binding.item1.setChecked(false);
            // Re-attaches the fragment's own listeners, so later user clicks on these boxes are
            // handled again.
            owner.binding.item2.setOnCheckedChangeListener(owner.lastSeenListener);
            owner.binding.item1.setOnCheckedChangeListener(owner.groupListener);
        }
    }
}
