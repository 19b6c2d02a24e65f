/*
 * Bound service that hands clients one ServiceStub binder and leaves every custom-tabs operation
 * abstract for a subclass to implement.
 */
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
import unnamed.SessionToken;

public abstract class CustomTabsService extends Service {

    /**
     * Maps a client binder to its death recipient; ArrayMap keeps small maps compact.
     */
    public final Map<IBinder, IBinder.DeathRecipient> deathRecipients = new ArrayMap<>();

    public CustomTabsServiceStub binder = new ServiceStub();

    public class ServiceStub extends CustomTabsServiceStub {
        /**
         * Gives the stub a reference to the enclosing service instance.
         */
        public final CustomTabsService outer = CustomTabsService.this;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Every bind returns the same stub created with the service.
        return binder;
    }

    public abstract boolean warmup(long flags);

    public abstract boolean newSession(SessionToken sessionCallback);

    public abstract boolean mayLaunchUrl(SessionToken sessionCallback, Uri url, Bundle extras, List<Bundle> otherLikelyBundles);

    public abstract Bundle extraCommand(String commandName, Bundle args);

    public abstract boolean updateVisuals(SessionToken sessionCallback, Bundle bundle);

    public abstract boolean requestPostMessageChannel(SessionToken sessionCallback, Uri postMessageOrigin);

    /**
     * Unlike the other operations, this returns an int result code rather than a boolean.
     */
    public abstract int postMessage(SessionToken sessionCallback, String message, Bundle extras);
}
