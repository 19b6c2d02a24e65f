/*
 * Keeps a live stream running as a foreground service whose custom notification shows a running
 * timer, the broadcaster's name and a stop control. onCreate builds the notification, registers
 * stopReceiver for the stop action and enters the foreground. A tap on the stop view sends that
 * broadcast, which asks LiveStreamController to stop streaming. onStartCommand later fills in the
 * name and re-posts the notification under the same id, and onDestroy unregisters the receiver and
 * leaves the foreground.
 */
package com.pelbenix.messenger.services;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.os.SystemClock;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.pelbenix.messenger.activity.LiveStreamActivity;
import com.pelbenix.messenger.app.SmsApp;

import unnamed.ChannelType;
import unnamed.LiveStreamController;
import unnamed.LocaleHelper;
import unnamed.NotificationController;
import unnamed.ServerClock;

public class LiveStreamService extends Service {
    public int currentAccount;
    public NotificationCompat.Builder notificationBuilder;
    public NotificationManager notificationManager;
    public RemoteViews remoteViews;

    /**
     * onCreate registers this receiver only for the stop action, so that is the only case it
     * handles.
     */
    public BroadcastReceiver stopReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "example.messengerstop":
                    LiveStreamController.getInstance()
                            .stopStreaming();
                    break;
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationController b = NotificationController
                .getInstance(this.currentAccount);

        String channelId = b.getChannelId(ChannelType.LiveStream);
        ServerClock.getInstance()
                .sync();

        Intent tapIntent = new Intent(SmsApp.appContext, LiveStreamActivity.class);
        // SINGLE_TOP lets a LiveStreamActivity already at the top of its task receive the tap,
        // instead of a second instance being created.
        tapIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        tapIntent.putExtra("REBUILD", true);
        tapIntent.putExtra("currentAccount", this.currentAccount);
        PendingIntent tapPendingIntent = PendingIntent.getActivity(this, 0, tapIntent, 0);

        remoteViews = new RemoteViews(getPackageName(), 2131558478);

        IntentFilter f = new IntentFilter();
        f.addAction("example.messengerstop");
        registerReceiver(stopReceiver, f);
        Intent stopIntent = new Intent("example.messengerstop");
        PendingIntent stopPendingIntent = PendingIntent.getBroadcast(this, 0, stopIntent, 0);

        remoteViews.setOnClickPendingIntent(2131362056, stopPendingIntent);

        notificationBuilder = new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(2131231642)
                .setContent(remoteViews)
                .setContentIntent(tapPendingIntent);

        remoteViews.setTextViewText(2131363018, LocaleHelper.getString(2131821587));
        // The chronometer counts up from the moment of creation, because its base is the current
        // elapsedRealtime and started is true.
        remoteViews.setChronometer(2131363013, SystemClock.elapsedRealtime(), null, true);
        // Id 1 is reused by the notify call in onStartCommand, so later updates replace this
        // foreground notification instead of adding another.
        startForeground(1, notificationBuilder.build());
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        // Pairs with registerReceiver in onCreate. The receiver has to be removed before the
        // service goes away.
        unregisterReceiver(stopReceiver);
        stopForeground(true);
        super.onDestroy();
    }

    /*
     * Handles intents sent to the service: updates the notification with the broadcaster's name.
     * */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        if (intent != null) {
            if (intent.getExtras() != null && intent.getExtras()
                    .containsKey("name")) {
                if (intent.getExtras()
                        .containsKey("currentAccount"))
                    currentAccount = (Integer) intent.getExtras()
                            .get("currentAccount");
                if (intent.getExtras()
                        .containsKey("name")) {
                    String name = intent.getStringExtra("name");
                    if (name != null) {
                        if (remoteViews != null) remoteViews.setTextViewText(2131363015, name);
                    }
                    // onCreate has always run before onStartCommand, so notificationManager and
                    // notificationBuilder are set when this line is reached.
                    notificationManager.notify(1, notificationBuilder.build());
                }
            }
        }
        // START_NOT_STICKY means that if the process is killed, the service is not recreated until
        // another start request arrives.
        return START_NOT_STICKY;
    }
}
