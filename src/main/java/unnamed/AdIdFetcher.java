/*
 * Looks up the device advertising ID with the application context and stores it under the "AD_ID"
 * preference. A null info leaves the stored value as it was, and any exception from the lookup or
 * the save is swallowed.
 */
package unnamed;

import com.pelbenix.messenger.app.SmsApp;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

public final class AdIdFetcher implements Runnable {

    public final static AdIdFetcher INSTANCE = new AdIdFetcher();

    @Override
    public final void run() {
        try {
            AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(SmsApp.appContext);
            if (info != null) {
                PrefsManager.getInstance().put("AD_ID", info.getId());
            }
        } catch (Exception e) {
        }
    }
}
