/*
 * Relays each incoming billing broadcast to every registered IabListener. Each listener gets a new
 * intent that carries copies of the original extras and whose action has ".iab" added, so an
 * action X becomes X.iab.
 */
package com.pelbenix.messenger.purchaseUtil;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import unnamed.IabListener;

public class IABReceiver extends BroadcastReceiver {

    public static final Object lock = new Object();

    public static List<IabListener> listeners = new ArrayList<IabListener>();

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent i = new Intent();
        i.setAction(intent.getAction() + ".iab");
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            i.putExtras(bundle);
        }

        // Dispatch holds lock, so changes to listeners made under the same lock cannot happen in
        // the middle of the loop.
        synchronized (lock) {
            for (IabListener iabListener : listeners) {
                iabListener.onReceive(i);
            }
        }
    }

}
