/*
 * Keeps call audio on a Bluetooth headset's SCO link. setBluetoothEnabled registers this object
 * for SCO audio-state and headset connection broadcasts, then starts routing if a headset is
 * already connected. onReceive records each SCO state change and re-routes or drops the route as
 * headsets come and go. The enabled flag gates every routing attempt, and scoConnected is written
 * from broadcasts and read by isBluetoothConnected. One shared instance is built lazily around the
 * application context.
 */
package com.pelbenix.messenger.call.functions;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import com.pelbenix.messenger.app.SmsApp;

/**
 * Routes call audio to a Bluetooth headset over SCO and tracks whether that route is up.
 */
public class BluetoothManager extends BroadcastReceiver {
    public static volatile BluetoothManager instance;

    public final Context context;
    public final AudioManager audioManager;
    public volatile boolean enabled;
    public volatile boolean scoConnected;
    public boolean registered;

    /**
     * Double-checked locking: instance is volatile, so a thread that sees it non-null also sees
     * its constructed fields, and only the first caller pays for the lock.
     */
    public static BluetoothManager getInstance() {
        if (instance == null) {
            synchronized (BluetoothManager.class) {
                if (instance == null) {
                    instance = new BluetoothManager(SmsApp.appContext);
                }
            }
        }
        return instance;
    }

    public BluetoothManager(Context context) {
        // The application context is held rather than the caller's, so the receiver registered on
        // it is not tied to an activity's lifetime.
        this.context = context.getApplicationContext();
        this.audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Enabling listens for SCO state changes and routes to a connected headset; disabling drops
     * the route.
     */
    public synchronized void setBluetoothEnabled(boolean enable) {
        enabled = enable;
        if (enable) {
            // The registered flag stops a repeated enable from registering the same receiver
            // twice.
            if (!registered) {
                IntentFilter filter = new IntentFilter(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED);
                filter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
                context.registerReceiver(this, filter);
                registered = true;
            }
            if (isHeadsetAvailable()) {
                routeToBluetooth();
            }
        } else {
            disconnect();
        }
    }

    public boolean isHeadsetAvailable() {
        try {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            // A headset counts only when an adapter exists, is switched on and reports the headset
            // profile as connected. A SecurityException, such as a missing Bluetooth permission,
            // is treated as no headset.
            return adapter != null && adapter.isEnabled()
                    && adapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_CONNECTED;
        } catch (SecurityException e) {
            return false;
        }
    }

    public boolean isBluetoothConnected() {
        // Either the last SCO broadcast or the audio manager's own flag counts, so a route just
        // started reports as connected before its broadcast arrives.
        return scoConnected || audioManager.isBluetoothScoOn();
    }

    public void routeToBluetooth() {
        // Checked again here because both setBluetoothEnabled and onReceive call this, and the
        // headset may have gone in between.
        if (!enabled || !isHeadsetAvailable()) {
            return;
        }
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        audioManager.startBluetoothSco();
        audioManager.setBluetoothScoOn(true);
    }

    public void disconnect() {
        audioManager.stopBluetoothSco();
        audioManager.setBluetoothScoOn(false);
        // Cleared at once instead of waiting for the disconnected broadcast, so
        // isBluetoothConnected falls back to the audio manager's flag immediately.
        scoConnected = false;
    }

    /**
     * Drops the route and stops listening; the caller unregisters the receiver.
     */
    public synchronized void stop() {
        enabled = false;
        registered = false;
        disconnect();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED.equals(intent.getAction())) {
            int state = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, AudioManager.SCO_AUDIO_STATE_ERROR);
            // A missing extra defaults to the error state. Every state other than connected,
            // including connecting, leaves scoConnected false.
            scoConnected = state == AudioManager.SCO_AUDIO_STATE_CONNECTED;
        } else if (BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED.equals(intent.getAction())) {
            // A newly connected headset is routed only while enabled. A headset that has gone
            // drops the route whether or not routing is enabled.
            if (enabled && isHeadsetAvailable()) {
                routeToBluetooth();
            } else if (!isHeadsetAvailable()) {
                disconnect();
            }
        }
    }
}
