/*
 * A started, unbound service that puts the app in the foreground each time it is started. It posts
 * an ongoing, low-importance notification titled with the app's label. START_STICKY asks the
 * system to recreate the service after it is killed.
 */
package com.pelbenix.messenger.util.liveLocation;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

/** Keeps the app in the foreground while live location is shared, so position updates continue. */
public class LocationService extends Service {
    private static final String CHANNEL_ID = "live_location";
    private static final int NOTIFICATION_ID = 6;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null refuses binding, so the service can only be started.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // Channels exist from Android 8.0 (API 26). The channel is created only when missing,
            // so repeated starts reuse it.
            if (manager != null && manager.getNotificationChannel(CHANNEL_ID) == null) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Live location", NotificationManager.IMPORTANCE_LOW));
            }
        }
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_menu_mylocation)
                .setContentTitle(getApplicationInfo().loadLabel(getPackageManager()))
                .setOngoing(true)
                .build();
        // Every start uses the same notification id, so the one notification is updated rather
        // than duplicated.
        startForeground(NOTIFICATION_ID, notification);
        return START_STICKY;
    }
}
