/*
 * Both outcomes share dismiss, which hands the dialog work to AppUtils.runOnUiThread instead of
 * touching the dialog inside the callback.
 */
package unnamed;

import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;

/** Answer of the stop-poll request: closes the wait dialog either way. */
public final class PollStopListener implements ApiClient.ResponseCallback {
    public final ComposeFragment.MessageActionHandler handler;
    public final AlertDialog dialog;

    public PollStopListener(ComposeFragment.MessageActionHandler handler, AlertDialog dialog) {
        this.handler = handler;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(ApiResult result) {
        dismiss();
    }

    @Override
    public void onFailure(ApiResult result) {
        dismiss();
    }

    private void dismiss() {
        AppUtils.runOnUiThread(() -> {
            // A null or already closed dialog is skipped, so an answer that arrives after the user
            // closed it does nothing.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        });
    }
}
