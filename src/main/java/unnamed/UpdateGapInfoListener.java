package unnamed;

public class UpdateGapInfoListener implements ApiClient.ResponseCallback {
    @Override
    public void onFailure(ApiResult resultHolder2) {
    }

    @Override
    public void onSuccess(ApiResult resultHolder2) {
    }
}
