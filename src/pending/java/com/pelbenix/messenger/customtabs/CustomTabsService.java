package com.pelbenix.messenger.customtabs;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;

import androidx.collection.ArrayMap;

import java.util.List;
import java.util.Map;

import unnamed.CustomTabsServiceStub;
import unnamed.SessionCallback;

/**
 * Subclasses implement the session operations. onBind gives every client the single stub held in
 * binder.
 */
public abstract class CustomTabsService extends Service {

    /**
     * Keyed by client binder. ArrayMap is not synchronized, so concurrent binder calls need their
     * own locking.
     */
    public final Map<IBinder, IBinder.DeathRecipient> deathRecipients = new ArrayMap<>();

    public CustomTabsServiceStub binder = new CustomTabsServiceStub() {};

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public abstract boolean warmup(long flags);

    public abstract boolean newSession(SessionCallback sessionCallback);

    public abstract boolean mayLaunchUrl(SessionCallback sessionCallback, Uri url, Bundle extras, List<Bundle> otherLikelyBundles);

    public abstract Bundle extraCommand(String commandName, Bundle args);

    public abstract boolean updateVisuals(SessionCallback sessionCallback, Bundle bundle);

    public abstract boolean requestPostMessageChannel(SessionCallback sessionCallback, Uri postMessageOrigin);

    public abstract int postMessage(SessionCallback sessionCallback, String message, Bundle extras);
}
