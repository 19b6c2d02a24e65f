/*
 * Process-wide holder that registers broadcast receivers on SmsApp.appContext: idle-mode,
 * phone-state, network, upload, copy and reply receivers in one batch, the screen on/off receiver
 * at most once, and a phone-call receiver that turns call start and end into ChatFlags events
 * posted through SmsApp. It keeps the screen, phone-state and phone-call receivers in fields so
 * later calls can test or unregister them, and it also reports whether the device is in idle mode
 * without a battery-optimization exemption for this package.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.PowerManager;
import android.telephony.TelephonyManager;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.controller.PhoneCallReceiver;
import com.pelbenix.messenger.customtabs.CustomTabsCopyReceiver;
import com.pelbenix.messenger.services.MusicPlayerReceiver;
import com.pelbenix.messenger.util.NetworkChangeReceiver;
import com.pelbenix.messenger.util.ReplyMessageBroadcastReciever;
import com.pelbenix.messenger.util.ScreenReceiver;
import com.pelbenix.messenger.util.UploadReceiver;

public class ReceiverManager {

    /**
     * Created on the first getInstance call and returned unchanged afterwards.
     */
    public static ReceiverManager instance;
    public BroadcastReceiver screenReceiver, phoneStateReceiver;
    public PhoneCallReceiver phoneCallReceiver;
    public MusicPlayerReceiver musicPlayerReceiver;
    public static String replyServiceAction;

    /**
     * Fills the static field on first use and returns the cached value afterwards, including any
     * value already assigned to the public field.
     */
    public static String getReplyServiceAction() {
        if (replyServiceAction == null) {
            replyServiceAction = "im.medad.messenger.ReplyMessageService";
        }
        return replyServiceAction;
    }

    public static ReceiverManager getInstance() {
        if (instance == null) {
            instance = new ReceiverManager();
        }
        return instance;
    }

    /**
     * Creates new receiver instances on every call with no guard; only phoneStateReceiver is kept,
     * and a repeat call overwrites it.
     */
    public void registerNetworkReceivers() {
        // ACTION_DEVICE_IDLE_MODE_CHANGED exists only from API 23 (M), so this registration is
        // skipped on older releases.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            SmsApp.appContext.registerReceiver(new StartupReceiver(this), new IntentFilter(android.os.PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED));
        }
        phoneStateReceiver = new PhoneStateReceiver(this);
        SmsApp.appContext.registerReceiver(phoneStateReceiver, new IntentFilter("android.intent.action.PHONE_STATE"));
        IntentFilter intent = new IntentFilter();
        intent.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        SmsApp.appContext.registerReceiver(new NetworkChangeReceiver(), intent);
        IntentFilter uploadIntent = new IntentFilter();
        uploadIntent.addAction("im.medad.messenger.uploadservice.broadcast.status");
        SmsApp.appContext.registerReceiver(new UploadReceiver(), uploadIntent);
        IntentFilter copyPasteIntent = new IntentFilter();
        SmsApp.appContext.registerReceiver(new CustomTabsCopyReceiver(), copyPasteIntent);
        IntentFilter replayIntent = new IntentFilter();
        SmsApp.appContext.registerReceiver(new ReplyMessageBroadcastReciever(), replayIntent);
    }

    /**
     * The null check turns every call after the first registration into a no-op; exceptions are
     * printed and not rethrown.
     */
    public void registerScreenReceiver() {
        try {
            if (screenReceiver == null) {
                // Register receiver that handles screen on and screen off logic
                IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
                filter.addAction(Intent.ACTION_SCREEN_OFF);
                screenReceiver = new ScreenReceiver();
                SmsApp.appContext.registerReceiver(screenReceiver, filter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only on API 23 or later when the device is in idle mode and this package is not exempt
     * from battery optimizations; example: idle but exempt gives false, and below API 23 the
     * result is always false.
     */
    public boolean isDeviceIdle(Context context) {
        boolean idle = false;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            if (pm.isDeviceIdleMode() && !pm.isIgnoringBatteryOptimizations(context.getPackageName()))
                idle = true;
        }
        return idle;
    }

    /**
     * Each call replaces phoneCallReceiver with a new anonymous subclass and registers it;
     * unregisterPhoneCallReceiver acts only on the instance held at that time.
     */
    public void registerPhoneCallReceiver() {
        phoneCallReceiver = new PhoneCallReceiver() {
            @Override
            public void onCallEnded(String number, boolean incoming) {
                // Call end always passes false as the last ChatFlags argument, where call start
                // passes isOnline.
                SmsApp.postEvent(new ChatFlags("CallReceiver.MSG_CALL_END", number, incoming, false));
            }

            @Override
            public void onCallStarted(String number, boolean incoming, boolean isOnline) {
                SmsApp.postEvent(new ChatFlags("CallReceiver.MSG_CALL_START", number, incoming, isOnline));
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        // The filter takes both phone-state changes and new outgoing call broadcasts.
        intentFilter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        intentFilter.addAction(Intent.ACTION_NEW_OUTGOING_CALL);
        SmsApp.appContext.registerReceiver(phoneCallReceiver, intentFilter);
    }

    /**
     * Exceptions are swallowed, so unregistering a receiver the context does not hold, which
     * Android reports with IllegalArgumentException, does not reach the caller.
     */
    public void unregisterPhoneCallReceiver() {
        try {
            SmsApp.appContext.unregisterReceiver(phoneCallReceiver);
        } catch (Exception e) {
            e.toString();
        }
    }

    public boolean isCameraAvailable() {
        return false;
    }
}
