package unnamed;

import android.widget.CompoundButton;

/**
 * Shared listener that stores the switch state in global settings and schedules a save on every
 * change.
 */
public final class FingerprintUnlockCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public static final FingerprintUnlockCheckedChangeListener instance = new FingerprintUnlockCheckedChangeListener();

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        AccountSettings.globalSettings.setUnlockWithFingerprint(isChecked);
        AccountSettings.scheduleSave();
    }
}
