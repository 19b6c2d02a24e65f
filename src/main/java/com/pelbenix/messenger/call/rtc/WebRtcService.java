/*
 * Android Service that stays alive for a call. It reacts to answer and hang-up broadcasts through
 * actionReceiver and hands each start intent that has an action to a CallNotificationTask on the
 * background queue. It stops itself when a CallEvent with state ended arrives. Creation and
 * teardown work is posted to that same queue as runnables that receive this service. The public
 * fields hold the call state the receiver reads: call kind, notification objects, and user and
 * account ids.
 */
package com.pelbenix.messenger.call.rtc;

import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.IBinder;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.pelbenix.messenger.R;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.call.activity.WebRtcCallActivity;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppExecutors;
import unnamed.CallEvent;
import unnamed.WebRtcCallManager;
import unnamed.CallNotificationTask;
import unnamed.CreateServiceRunnable;
import unnamed.CallPermissionManager;
import unnamed.StopServiceRunnable;
import unnamed.Subscribe;
import unnamed.TimeoutRunnable;

public class WebRtcService extends Service {
    /**
     * These strings are matched exactly in actionReceiver's switch, so the broadcasts it handles
     * must carry one of these two actions.
     */
    public static final String ACTION_ANSWER = "com.pelbenix.messenger.call.answer";
    public static final String ACTION_HANGUP = "com.pelbenix.messenger.call.hangup";
    public static WebRtcService instance;
    public Runnable timeoutTask = new TimeoutRunnable(this);
    public AudioManager audioManager;
    public boolean isOutgoing;
    public NotificationManager notificationManager;
    public RemoteViews notificationViews;
    public boolean isVideo;
    public NotificationCompat.Builder notificationBuilder;
    public NotificationCompat.Builder answeredNotificationBuilder;
    public String pendingAction;
    public boolean isConnected;
    public boolean isIncoming;
    public boolean foregroundStarted;
    public String displayName;

    public int currentUserId;

    public BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Switching on a null String throws, so broadcasts without an action are dropped
            // first.
            if (intent.getAction() == null)
                return;
            switch (intent.getAction()) {
                case ACTION_ANSWER: {
                    // The notification is swapped from the missed-call layout to the received-call
                    // layout only when the permissions for the call kind are held: video
                    // permissions when isVideo, audio otherwise. It is then re-posted under id
                    // 301, replacing the one shown with that id. The activity below is launched
                    // either way.
                    if (isVideo ? CallPermissionManager.getInstance().hasVideoCallPermissions() : CallPermissionManager.getInstance().hasAudioCallPermissions()) {
                        notificationViews.setViewVisibility(R.id.missed_call_layout, View.GONE);
                        notificationViews.setViewVisibility(R.id.received_call_layout, View.VISIBLE);
                        notificationManager.notify(301, notificationBuilder.build());
                    }
                    try {
                        // FLAG_ACTIVITY_NEW_TASK is needed because the launch comes from the
                        // application context, not an activity. SINGLE_TOP hands the intent to an
                        // instance already on top instead of stacking another. The extras and the
                        // package-based ".answer" action mark it as an answered incoming call.
                        Intent intent1 = new Intent(SmsApp.appContext, WebRtcCallActivity.class);
                        intent1.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent1.putExtra("INCOMING", true);
                        intent1.putExtra("isVideo", isVideo);
                        intent1.putExtra("currentUserId", currentUserId);
                        intent1.putExtra("currentAccount", currentAccount);
                        intent1.putExtra("ANSWERED", true);
                        intent1.setAction(WebRtcService.this.getPackageName() + ".answer");
                        startActivity(intent1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                break;
                case ACTION_HANGUP: {
                    // Hang-up only cancels the pending call through the call manager; nothing here
                    // stops the service directly.
                    WebRtcCallManager.instance.cancelPending();
                }
                break;
            }
        }
    };

    public int currentAccount;

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        // Returning null makes the service unbindable; it is driven only by start intents and
        // broadcasts.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppExecutors.backgroundQueue.postDelayed(new CreateServiceRunnable(this), 0);

    }

    @Override
    public void onDestroy() {
        AppExecutors.backgroundQueue.postDelayed(new StopServiceRunnable(this), 0);
        super.onDestroy();
    }

    /**
     * Only the ended state stops the service; every other call state is ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEndCall(CallEvent event) {
        if (event.state == CallEvent.State.ended)
            stopSelf();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Intents without an action do no work. START_NOT_STICKY in both returns means the system
        // will not recreate the service after killing it.
        String action = intent.getAction();
        if (action == null)
            return Service.START_NOT_STICKY;

        AppExecutors.backgroundQueue.postDelayed(
                new CallNotificationTask(this, intent, action), 0);

        return Service.START_NOT_STICKY;
    }
}
