/*
 * Custom Tabs service connection that, once bound, publishes the client in ExternalLinkOpener's
 * static field and asks the browser to warm up. Exceptions from warmup are ignored, and
 * disconnecting leaves the stored client in place.
 */
package unnamed;

import android.content.ComponentName;

import androidx.annotation.NonNull;
import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsServiceConnection;

public final class CustomTabsConnection extends CustomTabsServiceConnection {
    @Override // androidx.browser.customtabs.CustomTabsServiceConnection
    public void onCustomTabsServiceConnected(@NonNull ComponentName componentName, @NonNull CustomTabsClient customTabsClient) {
        ExternalLinkOpener.customTabsClient = customTabsClient;
        try {
            customTabsClient.warmup(0L);
        } catch (Exception unused) {
        }
    }

    @Override // android.content.ServiceConnection
    public void onServiceDisconnected(ComponentName componentName) {
    }
}
