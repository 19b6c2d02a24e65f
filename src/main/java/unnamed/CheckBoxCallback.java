/*
 * Holds a checkbox and its new checked state so the change can be applied later. applyChange
 * forwards both values unchanged to the owner's settings controller.
 */
package unnamed;

import android.widget.CompoundButton;

public final class CheckBoxCallback implements NotificationSettingsFragment2.Callback2 {
	public final NotificationSettingsFragment2 owner;
	public final CompoundButton checkBox;
	public final boolean checked;

	@Override
	public final void applyChange() {
		owner.settingsController.onCheckedChanged(checkBox, checked);
	}

	public CheckBoxCallback(NotificationSettingsFragment2 owner, CompoundButton checkBox, boolean checked) {
		this.owner = owner;
		this.checkBox = checkBox;
		this.checked = checked;
	}
}
