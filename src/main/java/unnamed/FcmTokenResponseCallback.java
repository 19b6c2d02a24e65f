package unnamed;

public final class FcmTokenResponseCallback implements ApiClient.ResponseCallback {
    public FcmTokenResponseCallback() {
    }

    @Override
    public void onSuccess(ApiResult result) {
        String value = result.message;
        // Clears the pending-token flag once a response arrives.
        FcmTokenManager.tokenRequestPending = false;
    }

    @Override
    public void onFailure(ApiResult error) {
        // Errors are handed to the global queue with no delay.
        AppExecutors.globalTaskQueue.postDelayed(new ServerResponseTask(error), 0L);
    }
}
