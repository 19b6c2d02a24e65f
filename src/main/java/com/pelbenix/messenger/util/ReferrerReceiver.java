/*
 * Receiver with an empty constructor and an empty onReceive, so any broadcast it gets is ignored.
 */
package com.pelbenix.messenger.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ReferrerReceiver extends BroadcastReceiver {
    public ReferrerReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
