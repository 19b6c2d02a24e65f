/*
 * Replaces the compose fragment's progress dialog with a new one and shows it. The new dialog is
 * cancellable only when showProgress is true, and it cancels on an outside touch. It also carries
 * a cancel listener tied to the fragment.
 */
package unnamed;

import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;

public final class ShowDialogTask implements Runnable {
    public final ComposeFragment fragment;
    public final boolean showProgress;

    @Override
    public final void run() {
        ComposeFragment composeFragment = this.fragment;
        boolean showProgress = this.showProgress;
        // The old dialog is dismissed before the field is overwritten, so the earlier one is not
        // left on screen.
        AlertDialog alertDialog = composeFragment.progressDialog;
        if(alertDialog != null) {
            alertDialog.dismiss();
        }
        MainActivity activity = composeFragment.mainActivity;
        Object sharedObject = AppUtils.sharedObject;
        // The new dialog is stored on the fragment so the next run can dismiss it.
        composeFragment.progressDialog = new AlertDialog(activity, 3);
        composeFragment.progressDialog.setCancelable(showProgress);
        composeFragment.progressDialog.setCanceledOnTouchOutside(true);
        composeFragment.progressDialog.setOnCancelListener(new CancelListener(composeFragment));
        composeFragment.progressDialog.show();
    }

    public ShowDialogTask(ComposeFragment composeFragment_, boolean showProgress) {
        super();
        this.fragment = composeFragment_;
        this.showProgress = showProgress;
    }
}
