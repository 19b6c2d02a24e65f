/*
 * Response callback that ignores both the success and the failure of its request.
 */
package unnamed;

public class UpdateGapInfoListener implements ApiClient.ResponseCallback {
    @Override
    public void onFailure(ApiResult apiResult) {
    }

    @Override
    public void onSuccess(ApiResult apiResult) {
    }
}
