package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Closes the scanner (as back does) when its camera error dialog is confirmed or cancelled.
 */
public final class ScanDialogListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {
    public final Activity activity;

    public ScanDialogListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.onBackPressed();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.onBackPressed();
    }
}
