package unnamed;

public class UpdateGapInfoListener implements ApiClient.ResponseCallback {
    @Override
    public void onFailure(ResultHolder2 resultHolder2) {
    }

    @Override
    public void onSuccess(ResultHolder2 resultHolder2) {
    }
}
