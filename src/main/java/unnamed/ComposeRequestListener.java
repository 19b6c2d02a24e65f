/*
 * Handles the result of a compose request: on success it shows the server's message as a toast and
 * closes the dialog, and on failure it closes the dialog and calls the fragment's onRequestDone.
 */
package unnamed;

import com.pelbenix.messenger.activity.ComposeFragment;

import org.json.JSONObject;

public class ComposeRequestListener implements ApiClient.ResponseCallback {


    public ComposeRequestListener(ComposeFragment.RequestHandler handler) {
        owner  = handler;
    }

    @Override
    public void onSuccess(ApiResult result) {
        // Parse errors, such as a body that is not JSON or has no message key, are only logged, so
        // the checks below still run.
        try {
            JSONObject json = new JSONObject(result.message);
            String message = json.getString("message");
            AppUtils.showToast(message, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (result.code == 264)
            AppUtils.showToast(this.owner.fragment.context.getString(2131821743), 0);

        if (this.owner.fragment.dialog != null && this.owner.fragment.dialog.isShowing())
            this.owner.fragment.dialog.dismiss();

    }

    @Override
    public void onFailure(ApiResult result) {
        if (this.owner.fragment.dialog != null && this.owner.fragment.dialog.isShowing())
            this.owner.fragment.dialog.dismiss();

        this.owner.fragment.onRequestDone();
    }

    public final ComposeFragment.RequestHandler owner;

}
