/*
 * Builds the category endpoint once from ApiConfig.apiUrl, then requests one category type per
 * load call. A successful response goes to a CategoryResultRunnable posted on the global task
 * queue with no delay. On failure with retry set, a CategoryRetryRunnable for the same account and
 * category is passed to AppUtils.runOnUiThread with 3000L.
 */
package unnamed;

public class ServiceStarter {
    public static final String categoryUrl;

    static {
        categoryUrl = StringHelpers.appendTwo(new StringBuilder(), ApiConfig.apiUrl, "/category.json?type=");
    }

    public static void load(final int accountId, final String category, final boolean retry) {
        new ApiClient(accountId).request(StringHelpers.appendTwo(new StringBuilder(), categoryUrl, category), 0, new ApiClient.ResponseCallback() {
            @Override
            public void onSuccess(ApiResult response) {
                AppExecutors.globalTaskQueue.postDelayed(new CategoryResultRunnable(response, category), 0L);
            }

            @Override
            public void onFailure(ApiResult response) {
                Exception exception = response.exception;
                Object lock = AppUtils.sharedLock;
                // Only server errors and code 0 qualify: 503 retries, while 404 does not.
                if (retry && (response.code >= 500 || response.code == 0)) {
                    AppUtils.runOnUiThread(new CategoryRetryRunnable(accountId, category), 3000L);
                }
            }
        });
    }

}
