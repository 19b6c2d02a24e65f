/*
 * Clears the selected cache on click by showing a modal loading dialog and posting an
 * AttachmentSendTask to the fragment's static clearCacheTask.
 */
package unnamed;

import android.view.View;

import com.pelbenix.messenger.R;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;

public final class ClearCacheClickListener implements View.OnClickListener {
    public final ClearCacheFragment fragment;

    public ClearCacheClickListener(ClearCacheFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // A selected size of zero or below ends the click with no dialog.
        if (fragment.updateSelectedSize(false) <= 0)
            return;
        AlertDialog dialog = AppUtils.createProgressDialog(fragment.activity, R.string.loading_text);
        // The dialog cannot be dismissed by the user while the task runs; the dialog is handed to
        // the task.
        dialog.setCancelable(false);
        dialog.show();
        ClearCacheFragment.clearCacheTask.post(new AttachmentSendTask(fragment, dialog));
    }
}
