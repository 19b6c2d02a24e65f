package unnamed;

import android.view.View;

import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;

/**
 * Shares the configured text and then closes the dialog if one was given.
 */
public final class ShareClickListener
implements View.OnClickListener {
    public final MainActivity activity;
    public final AlertDialog dialog;

    public ShareClickListener(MainActivity mainActivity, AlertDialog alertDialog) {
        this.activity = mainActivity;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        ShareUtils.share(this.activity, AppConfig.getInstance().shareText);
        // A null dialog is allowed, so the listener also works when no dialog is shown.
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
    }
}
