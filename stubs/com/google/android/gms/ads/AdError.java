// Stand-in for AdMob's AdError (play-services-ads-api, not served); no ad network runs.
package com.google.android.gms.ads;

public class AdError {
}
