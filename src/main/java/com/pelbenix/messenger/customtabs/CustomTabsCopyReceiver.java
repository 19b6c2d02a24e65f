package com.pelbenix.messenger.customtabs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.AppUtils;

/**
 * The custom tab's "copy link" item: puts the page's URL on the clipboard.
 */
public class CustomTabsCopyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String url = intent.getDataString();
        if (url != null) {
            AppUtils.copyToClipboard(url);
        }
    }
}
