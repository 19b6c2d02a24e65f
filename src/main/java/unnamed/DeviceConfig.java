/*
 * Keeps one DeviceConfig per account slot and sends two device requests to the server for that
 * account. checkVersionUpdate posts the app version and SDK level while the stored version code is
 * below 704, and stores 704 on success so later calls skip the request. fetchDeviceConfig reports
 * a failure straight to the caller's callback, while a success reaches the callback through a task
 * posted to the UI thread.
 */
package unnamed;

import android.os.Build;

import java.util.HashMap;

public class DeviceConfig {

    // Singleton.
    public volatile static DeviceConfig[] Instance = new DeviceConfig[3];
    public int accountId;
    public DeviceConfig(int accountId) {
        this.accountId = accountId;
    }
    /**
     * The unlocked read skips the lock once a slot is filled, and the second read under the lock
     * stops two threads from each creating an instance for the same slot.
     */
    public static DeviceConfig getInstance(int i) {
        DeviceConfig localInstance = Instance[i];
        if (localInstance == null) {
            synchronized (DeviceConfig.class) {
                localInstance = Instance[i];
                if (localInstance == null) {
                    Instance[i] = localInstance = new DeviceConfig(i);
                }
            }
        }
        return localInstance;
    }

    /**
     * Reports the app version to the server if the stored version code is older.
     */
    public void checkVersionUpdate() {
        // A missing key reads as 0, so an account with no stored code counts as outdated.
        int versionCode = AccountPreferences.getInstance(accountId).prefs.getInt("APP_VERSION_CODE", 0);
        Object lock = AppUtils.lock;
        if (versionCode < 704 &&
                AppUtils.isAccountActive(accountId)) {
            HashMap params = StringHelpers.singletonMap(
                    "app_version", "8.9.4.6");
            params.put("sdk", String.valueOf(Build.VERSION.SDK_INT));

            new ApiClient(accountId).sendRequest(StringHelpers.appendTwo(new StringBuilder(), ApiConfig.baseUrl,
                    "/device/updateGapInfo.json"), 1, params, new ApiClient.ResponseCallback() {
                        @Override
                        public void onFailure(ApiResult response) {
                            // Nothing to do.
                        }

                        @Override
                        public void onSuccess(ApiResult response) {
                            // Update version code.
                            AccountPreferences preferences = AccountPreferences.getInstance(accountId);
                            Object lock = AppUtils.lock;
                            // The code is written only on success, so after a failed request the
                            // next call sends the report again.
                            preferences.putValue("APP_VERSION_CODE", 704);
                        }
                    });
        }
    }

    public void fetchDeviceConfig(final ResponseCallback callback) {
        new ApiClient(accountId).request(StringHelpers.appendTwo(new StringBuilder(), ApiConfig.baseUrl,
                "/device/1.json"), 0, new ApiClient.ResponseCallback() {
            @Override
            public void onFailure(ApiResult result) {
                // A null callback is allowed, and the failure then goes unreported; the status
                // passed is 500 whatever the failure was.
                if (callback != null)
                    callback.onError(500, result.message);
            }

            @Override
            public void onSuccess(ApiResult response) {
                // The callers' pages update their views with the result, so it is handed over on the main thread.
                AppUtils.runOnUiThread(
                        new DeviceConfigResultTask(this, response, callback), 0L);
            }
        });
    }
}
