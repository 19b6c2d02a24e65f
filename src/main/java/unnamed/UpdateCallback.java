/*
 * Handles the response to a sessions-screen API request. On failure it shows a short
 * connection-unstable toast; on success it ends the session for BaseFragment.accountId with the
 * fragment's activity. Both paths dismiss the dialog and ignore any exception from dismiss, so the
 * rest of each path still runs.
 */
package unnamed;

import android.widget.Toast;

import com.pelbenix.messenger.R;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;

public class UpdateCallback implements ApiClient.ResponseCallback{
    public final AlertDialog dialog;
    public final SessionsFragment fragment;
    public UpdateCallback(
            SessionsFragment fragment,
            AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onFailure(final ApiResult result) {
        AppUtils.showToast(LocaleHelper.getString(R.string.connection_unstable), Toast.LENGTH_SHORT);
        try {
            dialog.dismiss();
        } catch (Exception e) {
        }
    }
    @Override
    public void onSuccess(ApiResult result) {
        try {
            dialog.dismiss();
        } catch (Exception e) {
        }
        try {
            AppUtils.terminateSession(BaseFragment.accountId,fragment.activity);
        } catch (Exception ex) {
            Object error = AppUtils.error;
        }
    }
}
