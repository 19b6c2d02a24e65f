package unnamed;

import com.pelbenix.messenger.R;

/**
 * The answer to an abuse report: the user is told whether the server took it.
 */
public final class ReportResponseListener implements ApiClient.ResponseCallback {
    @Override
    public void onSuccess(ApiResult result) {
        AppUtils.showToast(R.string.report_sent);
    }

    @Override
    public void onFailure(ApiResult result) {
        AppUtils.showToast(R.string.report_failed);
    }
}
