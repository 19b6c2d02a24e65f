package unnamed;

import android.content.DialogInterface;

public final class OptionClickListener2 implements DialogInterface.OnClickListener {
	public final LocationHelper helper;

	public OptionClickListener2(LocationHelper helper) {
		this.helper = helper;
	}

	/**
	 * Starts the location-settings request from the helper's activity, then dismisses the dialog.
	 */
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		LocationHelper helper = this.helper;
		helper.start(helper.activity, 5);
		dialog.dismiss();
	}
}
