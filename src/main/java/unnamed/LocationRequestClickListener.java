package unnamed;

import android.content.DialogInterface;

public final class LocationRequestClickListener implements DialogInterface.OnClickListener {
	public final LocationHelper helper;

	public LocationRequestClickListener(LocationHelper helper) {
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
