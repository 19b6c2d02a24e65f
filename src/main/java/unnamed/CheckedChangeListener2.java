package unnamed;

import android.widget.CompoundButton;

/**
 * Shared listener that stores the switch state in global settings and schedules a save on every
 * change.
 */
public final class CheckedChangeListener2 implements CompoundButton.OnCheckedChangeListener {
    public static final CheckedChangeListener2 instance = new CheckedChangeListener2();

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        AccountSettings.globalSettings.setUnlockWithFingerprint(isChecked);
        AccountSettings.scheduleSave();
    }
}
