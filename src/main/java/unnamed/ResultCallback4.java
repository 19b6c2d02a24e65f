package unnamed;

public final class ResultCallback4 implements ApiClient.ResponseCallback {
    public ResultCallback4() {
    }

    @Override
    public void onSuccess(ResultHolder2 result) {
        String value = result.message;
        // Clears the pending-token flag once a response arrives.
        FcmTokenManager.tokenRequestPending = false;
    }

    @Override
    public void onFailure(ResultHolder2 error) {
        // Errors are handed to the global queue with no delay.
        AppExecutors.globalTaskQueue.postDelayed(new ServerResponseTask(error), 0L);
    }
}
