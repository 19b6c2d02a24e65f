/*
 * Foreground service that owns the SIP core's lifetime. onCreate creates and starts the core
 * through CallManager, attaches coreListener and goes foreground with an ongoing call
 * notification; onDestroy detaches the listener and destroys the core. onStartCommand stores the
 * launching intent's call message, start mode and account, which the listener then reads. On a
 * successful registration in outgoing mode the listener dials the number held by SipCallActivity,
 * and it turns each call state into a CallEvent posted for the stored account.
 */
package com.pelbenix.messenger.call.functions;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.call.activity.SipCallActivity;
import com.pelbenix.messenger.model.MessageModel;

import org.linphone.core.Call;
import org.linphone.core.Core;
import org.linphone.core.CoreListenerStub;
import org.linphone.core.ProxyConfig;
import org.linphone.core.RegistrationState;

import unnamed.CallEvent;
import unnamed.CallManager;
import unnamed.SipAccountManager;

/**
 * Foreground service that keeps the SIP core alive for the length of a SIP call or registration.
 */
public class LinphoneService extends Service {
    /**
     * The same id is passed to startForeground and refreshNotification, so a refresh replaces the
     * foreground notification instead of adding a second one.
     */
    public static final int NOTIFICATION_ID = 1021;
    public static final String CHANNEL_ID = "sip_call";
    /**
     * Published only at the end of onCreate and cleared first in onDestroy, so a non-null value
     * means the core and listener are set up.
     */
    public static volatile LinphoneService instance;

    public NotificationManager notificationManager;
    public NotificationCompat.Builder notificationBuilder;
    public RemoteViews notificationViews;
    public volatile boolean registrationStarted;
    /**
     * Set in onDestroy so that refreshNotification stops re-posting the notification once teardown
     * has begun.
     */
    public volatile boolean destroyed;
    public MessageModel callMessage;
    public String startMode;
    public int currentAccount;
    public String peerNumber;
    public String peerName;

    public static boolean isServiceRunning() {
        return instance != null;
    }

    /**
     * Unlike isServiceRunning, this throws when no service exists, so call it only where the
     * service is known to be running.
     */
    public static LinphoneService getService() {
        LinphoneService service = instance;
        if (service == null) {
            throw new RuntimeException("LinphoneService not instantiated yet");
        }
        return service;
    }

    /**
     * True while the SIP core has a call that has not ended.
     */
    public static boolean isCallActive() {
        Core core = CallManager.getCore();
        // No service, no core, or no current call all give false.
        if (instance == null || core == null || core.getCurrentCall() == null) {
            return false;
        }
        Call.State state = core.getCurrentCall().getState();
        // Any state other than these three, for example incoming, ringing or paused, counts as an
        // active call.
        return state != Call.State.End && state != Call.State.Released && state != Call.State.Error;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Notification channels exist from Android O onward; the low importance keeps the ongoing
        // call notification silent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, "Calls", NotificationManager.IMPORTANCE_LOW));
        }
        notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(getApplicationInfo().icon)
                .setOngoing(true)
                .setCategory(NotificationCompat.CATEGORY_CALL);
        // The core is started and the listener attached before going foreground, so events from
        // the new core reach coreListener from the start.
        CallManager.createAndStart(this).core.addListener(coreListener);
        // At this point peerName and peerNumber are unset, so the first notification is titled
        // with the app's label.
        startForeground(NOTIFICATION_ID, buildNotification());
        instance = this;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent leaves the earlier values in place. A missing account extra gives account
        // 0.
        if (intent != null) {
            callMessage = intent.getParcelableExtra("msgCallModel");
            startMode = intent.getStringExtra("mo");
            currentAccount = intent.getIntExtra("currentAccount", 0);
        }
        // The system will not recreate this service on its own after killing it.
        return START_NOT_STICKY;
    }

    /**
     * An outgoing call (mode shouldMoCall) is placed to the call screen's number once the account
     * has registered. Each call state is shown on the call screen; a call that ends without the
     * user hanging up shows the ended state there, and the service stops when the call is released.
     */
    public final CoreListenerStub coreListener = new CoreListenerStub() {
        @Override
        public void onRegistrationStateChanged(Core core, ProxyConfig proxyConfig, RegistrationState state, String message) {
            // Dials only when all four hold: registration succeeded, the mode is shouldMoCall, no
            // call exists yet and a number is set. The current-call check keeps a later Ok
            // registration from dialing a second time.
            if (state == RegistrationState.Ok && SipAccountManager.CallStartMode.shouldMoCall.name().equals(startMode)
                    && core.getCurrentCall() == null && SipCallActivity.callToNumber != null) {
                core.invite(SipCallActivity.callToNumber);
                CallManager.getInstance().updateDisplay(SipCallActivity.callToNumber, null);
            }
        }

        @Override
        public void onCallStateChanged(Core core, Call call, Call.State state, String message) {
            CallEvent event = new CallEvent();
            switch (state) {
                case OutgoingInit:
                case OutgoingProgress:
                    // States are paired onto four status strings: setup and progress, ringing and
                    // early media, connected and streaming, and end and error. Released sets no
                    // message.
                    event.message = getString(2131821039);
                    break;
                case OutgoingRinging:
                case OutgoingEarlyMedia:
                    event.message = getString(2131821138);
                    break;
                case Connected:
                case StreamsRunning:
                    event.message = getString(2131822045);
                    break;
                case End:
                case Error:
                    event.message = getString(2131821389);
                    SipCallActivity screen = SipCallActivity.getInstance();
                    // A call ended by the remote side or by an error shows the ended state on the
                    // screen; a hang-up the screen itself started skips this.
                    if (screen != null && !screen.isHangingUp) {
                        screen.showCallEnded();
                    }
                    break;
                case Released:
                    // Released is the call's final state. Stopping here runs onDestroy, which
                    // destroys the core.
                    stopSelf();
                    break;
            }
            // Posted for every state change, including Released and any state not listed, whose
            // events carry no message.
            SmsApp.postEventIfActive(currentAccount, event);
        }
    };

    public android.app.Notification buildNotification() {
        // The title falls back from peer name to peer number to the app label.
        String title = peerName != null ? peerName : peerNumber;
        notificationBuilder.setContentTitle(title != null ? title : getApplicationInfo().loadLabel(getPackageManager()));
        return notificationBuilder.build();
    }

    public void refreshNotification() {
        // Skipped after onDestroy, so a late refresh does not re-post the notification once the
        // service has gone.
        if (!destroyed) {
            notificationManager.notify(NOTIFICATION_ID, buildNotification());
        }
    }

    public void acceptIncomingCall() {
        Core core = CallManager.getCore();
        // Accepts whatever call is current; it does nothing when there is no core or no call.
        if (core != null && core.getCurrentCall() != null) {
            core.acceptCall(core.getCurrentCall());
        }
    }

    /**
     * Puts the device back in call audio mode, e.g. after another app took the audio focus.
     */
    public void restartAudio() {
        if (CallManager.isCoreAvailable()) {
            CallManager.getInstance().prepareAudio();
        }
    }

    @Override
    public void onDestroy() {
        // Both flags change before the core is destroyed, so isServiceRunning, isCallActive and
        // refreshNotification already see the service as gone during teardown.
        destroyed = true;
        instance = null;
        if (CallManager.getCore() != null) {
            CallManager.getCore().removeListener(coreListener);
        }
        CallManager.destroy();
        // Passing true also removes the call notification.
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound.
        return null;
    }
}
