/*
 * Bound service whose onBind returns the single anonymous PostMessageServiceStub created along
 * with the service.
 */
package com.pelbenix.messenger.customtabs;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import unnamed.PostMessageServiceStub;

public class PostMessageService extends Service {

    public PostMessageServiceStub binder = new PostMessageServiceStub() {};

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
