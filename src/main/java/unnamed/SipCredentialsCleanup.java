/*
 * Runs account startup checks. When the current account has an auth token, it checks for a version
 * update and fetches payment products. It then requests device configuration for each logged-in
 * account among indices 0 to 2 whose stored SIP_PASSWORD is empty.
 */
package unnamed;

import android.text.TextUtils;

import com.pelbenix.messenger.activity.BaseActivity;

public final class SipCredentialsCleanup implements Runnable {
    public static final SipCredentialsCleanup instance = new SipCredentialsCleanup();

    @Override
    public final void run() {
        if (!TextUtils.isEmpty(AccountSession.getInstance(BaseActivity.accountId).getAuthToken())) {
            DeviceConfig.getInstance(BaseActivity.accountId).checkVersionUpdate();
            PaymentManager.getInstance(BaseActivity.accountId).fetchProducts();
        }
        for (int i = 0; i < 3; i++) {
            if (AccountSession.getInstance(i).isLoggedIn() && TextUtils.isEmpty(AccountPreferences.getInstance(i).prefs.getString("SIP_PASSWORD", ""))) {
                DeviceConfig.getInstance(i).fetchDeviceConfig(null);
            }
        }
    }
}
