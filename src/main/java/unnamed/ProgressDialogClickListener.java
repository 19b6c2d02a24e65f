/*
 * Dialog button handler that shows a progress dialog in the host's activity, then posts an
 * AttachmentSendTask holding the host and that dialog through the static clearCacheTask with zero
 * delay.
 */
package unnamed;

import android.content.DialogInterface;

import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;

public final class ProgressDialogClickListener implements DialogInterface.OnClickListener
{
    public final ClearCacheFragment host;
    
    public ProgressDialogClickListener(final ClearCacheFragment host) {
        this.host = host;
    }
    
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        final ClearCacheFragment host = this.host;
        final AlertDialog dialog = AppUtils.createProgressDialog(host.activity, 2131821153);
        // Back presses and outside touches cannot close it, so it stays until it is dismissed in
        // code.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        ClearCacheFragment.clearCacheTask.postDelayed(new AttachmentSendTask(host, dialog), 0L);
    }
}
