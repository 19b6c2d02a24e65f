package unnamed;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public final class BroadcastConnectivityMonitor implements Pageable {
    public final Context appContext;
    public boolean connected;
    public boolean registered;
    public final Pageable.Listener listener;
    /**
     * Updates connected on every broadcast, but only acts when the state actually flips. Only a
     * switch to connected restarts requests.
     */
    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(@NonNull Context context, Intent intent) {
            BroadcastConnectivityMonitor connectivityMonitor = BroadcastConnectivityMonitor.this;
            boolean wasConnected = connectivityMonitor.connected;

            connectivityMonitor.connected = connectivityMonitor.isNetworkConnected(context);

            if (wasConnected != connectivityMonitor.connected) {
                if (Log.isLoggable("ConnectivityMonitor", 3)) {
                }

                Pageable.Listener listener = connectivityMonitor.listener;
                boolean isConnected = connectivityMonitor.connected;
                // The listener must be a Session.ConnectivityListener, or this cast throws
                // ClassCastException.
                Session.ConnectivityListener mediaRequestClient = (Session.ConnectivityListener) listener;
                // Throws NullPointerException here if the listener is null.
                mediaRequestClient.getClass();

                if (isConnected) {
                    // Holds the listener's outer lock while walking the tracker, so requests
                    // cannot be started or paused concurrently.
                    synchronized (mediaRequestClient.outer) {
                        RequestTracker requestTracker = mediaRequestClient.requestTracker;

                        // restart every request that is neither running nor stopped
                        for (ImageLoadRequest request : (ArrayList<ImageLoadRequest>) ObjectsUtil.getSnapshot(requestTracker.requests)) {
                            if (!request.isLoading() && !request.isStopped()) {
                                // Each request is cleared before start so it begins again from a
                                // fresh state.
                                request.clear();
                                if (!requestTracker.isPaused) {
                                    request.start();
                                } else {
                                    // While the tracker is paused, requests are queued rather than
                                    // started, and run once it resumes.
                                    requestTracker.pendingRequests.add(request);
                                }
                            }
                        }
                    }
                }
            }

        }
    };

    public BroadcastConnectivityMonitor(@NonNull Context context, @NonNull Pageable.Listener listener) {
        this.appContext = context.getApplicationContext();
        this.listener = listener;
    }

    @SuppressLint("MissingPermission")
    public boolean isNetworkConnected(@NonNull Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
        LayoutHelper.checkNotNull(connectivityManager);
        NetworkInfo networkInfo;
        try {
            networkInfo = connectivityManager.getActiveNetworkInfo();
        } catch (RuntimeException exception) {
            if (Log.isLoggable("ConnectivityMonitor", 5)) {
            }
            return true;
        }
        return networkInfo != null && networkInfo.isConnected();
    }

    @Override
    public void onStart() {
        if (!this.registered) {
            // Records the current state before registering, so the first broadcast is only handled
            // if it differs.
            this.connected = this.isNetworkConnected(this.appContext);

            try {
                // If registration throws SecurityException, registered stays false and monitoring
                // stays off.
                this.appContext.registerReceiver(this.receiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
                this.registered = true;
            } catch (SecurityException exception) {
                if (Log.isLoggable("ConnectivityMonitor", 5)) {

                }
            }

        }
    }

    @Override
    public void onStop() {
        // Guards against unregistering twice, which the platform rejects with an exception.
        if (this.registered) {
            this.appContext.unregisterReceiver(this.receiver);
            this.registered = false;
        }

    }

    @Override
    public void onDestroy() {
    }
}
