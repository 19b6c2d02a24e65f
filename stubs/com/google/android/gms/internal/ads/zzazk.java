// Stand-in for the ads SDK's internal logger (library not served): writes the error to the Android log.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class zzazk {
    private zzazk() {
    }

    public static void zzc(String message, Throwable t) {
        Log.e("Ads", message, t);
    }
}
