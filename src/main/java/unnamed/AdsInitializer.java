/*
 * Runnable singleton that installs a fresh AdsHolder as the app state and then initializes the
 * Mobile Ads SDK, but only when ads are enabled.
 */
package unnamed;

import com.pelbenix.messenger.app.SmsApp;
import com.google.android.gms.ads.MobileAds;

public final class AdsInitializer implements Runnable {
    public static final AdsInitializer INSTANCE = new AdsInitializer();

    @Override
    public final void run() {
        Runnable screenCheckTask = SmsApp.screenCheckTask;
        SmsApp.appState = new AdsHolder();
        // A failure during the enabled check or the SDK start is printed and swallowed, so run
        // never throws.
        try {
            if (AppUtils.isAdsEnabled(SmsApp.appContext)) {
                MobileAds.initialize(SmsApp.appContext);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
