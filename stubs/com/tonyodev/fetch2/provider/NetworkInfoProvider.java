// Stand-in for Fetch2's com.tonyodev.fetch2.provider.NetworkInfoProvider (not served by any registry): tells whether the device is online.
package com.tonyodev.fetch2.provider;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.HashSet;
import java.util.Set;

public class NetworkInfoProvider {
    private final Context context;
    private final String internetCheckUrl;
    private final Set<Runnable> listeners = new HashSet<>();

    public NetworkInfoProvider(Context context, String internetCheckUrl) {
        this.context = context;
        this.internetCheckUrl = internetCheckUrl;
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    /**
     * Listeners are only stored and never run; Fetch2 calls them when connectivity changes.
     */
    public void registerNetworkChangeListener(Runnable listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    /** Drops every registered network change listener. */
    public void c() {
        synchronized (listeners) {
            listeners.clear();
        }
    }
}
