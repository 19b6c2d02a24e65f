/*
 * Shows a fixed toast message when an API call fails and does nothing when it succeeds.
 */
package unnamed;

public final class ErrorToastCallback
    implements ApiClient.ResponseCallback {

    @Override
    public void onFailure(ApiResult resultHolder) {
        AppUtils.showToast(2131821921);
    }

    @Override
    public void onSuccess(ApiResult resultHolder) {
    }
}
