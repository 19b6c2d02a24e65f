/*
 * Android service that creates an Authenticator once in onCreate and returns that object's binder
 * to every client that binds; the system runs onCreate before onBind.
 */
package com.pelbenix.messenger.util;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import unnamed.Authenticator;

public class AuthenticatorService extends Service {
    public Authenticator authenticator;

    @Override
    public IBinder onBind(Intent intent) {
        return authenticator.getIBinder();
    }

    @Override
    public void onCreate() {

        authenticator = new Authenticator(this);
    }
}
