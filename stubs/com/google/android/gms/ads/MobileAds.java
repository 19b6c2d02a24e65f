// Stand-in for play-services-ads-api's MobileAds (not served): ads stay off, so initializing does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context) {
    }
}
