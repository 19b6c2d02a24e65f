/*
 * Response callback for the privacy settings request. On success it runs the fragment's
 * popBackStackAndRefresh on the UI thread; on failure it reads the error body as JSON and toasts
 * its message field when that field is not empty.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONObject;

public final class InvitePolicyResponseHandler implements ApiClient.ResponseCallback {
    public final PrivacySettingsFragment fragment;

    public InvitePolicyResponseHandler(PrivacySettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(ApiResult apiResult) {
        try {
            // A body that is not JSON shows no toast, and its parse error is only printed; a
            // missing or empty message is skipped the same way.
            JSONObject json = new JSONObject(apiResult.message);
            if (json.has("message") && !TextUtils.isEmpty(json.getString("message"))) {
                AppUtils.showToast(json.getString("message"), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(ApiResult apiResult) {
        AppUtils.runOnUIThread(fragment::popBackStackAndRefresh, 0L);
    }
}
