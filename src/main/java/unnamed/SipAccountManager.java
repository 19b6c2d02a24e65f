/*
 * Drives SIP registration, with one lazily created manager per account index. startCall registers
 * at once if the Linphone service is running. Otherwise it starts that service in the foreground,
 * and a ServiceWaitThread polls until the service runs and then posts registerAccount to the
 * main-looper handler. registerAccount reads credentials and transport from preferences and
 * registers a proxy config with the shared Core, at most once per service instance. logout removes
 * and clears that config, then stops the service.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.call.functions.BluetoothManager;
import com.pelbenix.messenger.call.functions.LinphoneService;
import com.pelbenix.messenger.model.MessageModel;

import org.linphone.core.AccountCreator;
import org.linphone.core.Core;
import org.linphone.core.TransportType;

public class SipAccountManager {
    /**
     * Three slots, so getInstance accepts indexes 0 to 2 only; any other index throws
     * ArrayIndexOutOfBoundsException.
     */
    public static volatile SipAccountManager[] Instance = new SipAccountManager[3];
    public AccountCreator accountCreator;
    /**
     * Set while a poller waits for the service; the thread resets it to null after posting
     * registration.
     */
    public ServiceWaitThread waitThread;
    public String logTag = SipAccountManager.class.getSimpleName();
    /**
     * Created by startCall; registerAccount and the wait thread post through it, so startCall must
     * run before either.
     */
    public Handler handler;
    public int accountIndex;
    public SipConfigManager sipHelper;

    /**
     * The unlocked read skips locking once the slot is filled, and the re-read under the class
     * lock keeps two threads from creating two managers for the same index.
     */
    public static SipAccountManager getInstance(int num) {
        SipAccountManager localInstance = Instance[num];
        if (localInstance == null) {
            synchronized (SipAccountManager.class) {
                localInstance = Instance[num];
                if (localInstance == null) {
                    Instance[num] = localInstance = new SipAccountManager(num);
                }
            }
        }
        return localInstance;
    }

    public SipAccountManager(int num){
        accountIndex=num;

    }

    public enum CallStartMode {
        shouldMoCall, shouldMiThenMoCall, doWhatItShould;
    }


    /**
     * The chosen mode reaches the service only as its name() in the "mo" extra.
     */
    @SuppressLint("HandlerLeak")
    public void startCall(MessageModel msgCallModel, CallStartMode moCall) {
        try {
            // Each call replaces any earlier handler with a new one on the main looper.
            handler = new Handler((SmsApp.appContext.getMainLooper())) {
            };
            if (LinphoneService.isServiceRunning()) {
                registerAccount();
                return;
            }
            ContextCompat.startForegroundService(SmsApp.appContext, new Intent(Intent.ACTION_MAIN).setClass(SmsApp.appContext, LinphoneService.class)
                    .putExtra("msgCallModel", msgCallModel)
                    .putExtra("mo", moCall.name())
                    .putExtra("currentAccount", accountIndex));
            waitThread = new ServiceWaitThread();
            waitThread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void registerAccount() {
        try {
            BluetoothManager.getInstance().setBluetoothEnabled(false);
            // Registration runs 50 ms later on the handler and is skipped if the service has
            // stopped by then.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!LinphoneService.isServiceRunning()) return;
                    // Holding this manager's lock makes the check and set of registrationStarted
                    // one step, so only the first of concurrent attempts goes on.
                    synchronized (SipAccountManager.this) {
                        // registration is started only once per service instance
                        if (LinphoneService.getService().registrationStarted) return;
                        LinphoneService.getService().registrationStarted = true;

                        try {

                            sipHelper = SipConfigManager.getInstance();
                            accountCreator = CallManager.getCore()
                                    .createAccountCreator(
                                            SipConfigManager.getInstance().createConfig2().getString("assistant", "xmlrpc_url", null));


                            TransportType transportType = null;
                            // The VOIP_ keys are preferred: the password falls back to this
                            // account's own SIP_PASSWORD, and the username to the shared
                            // SIP_USERNAME.
                            String password = PrefsManager.getInstance().getString("VOIP_PASSWORD", "");
                            if (TextUtils.isEmpty(password))
                                password = AccountPreferences.getInstance(accountIndex).prefs.getString("SIP_PASSWORD", "");
                            String domain = PrefsManager.getInstance().getString("SIP_DOMIN", "");
                            String username = PrefsManager.getInstance().getString("VOIP_USERNAME", "");
                            if (TextUtils.isEmpty(username))
                                username = PrefsManager.getInstance().getString("SIP_USERNAME", "");
                            String sipPort = PrefsManager.getInstance().getString("SIP_PORT", "");
                            // A non-empty SIP_PORT is appended, so domain "host" with port "5060"
                            // gives "host:5060".
                            domain = TextUtils.isEmpty(sipPort) ? domain : domain + ":" + sipPort;
                            String sipStun = PrefsManager.getInstance().getString("SIP_STUN", "");
                            String sipTransportMode = PrefsManager.getInstance().getString("SIP_POROTOCOL", "");
                            // A case-insensitive "tcp" or "udp" picks that transport; any other
                            // value, including empty, selects TLS.
                            if (sipTransportMode.equalsIgnoreCase("tcp"))
                                transportType = TransportType.Tcp;
                            else if (sipTransportMode.equalsIgnoreCase("udp"))
                                transportType = TransportType.Udp;
                            else transportType = TransportType.Tls;

                            username = SipConfigManager.normalize(username);
                            domain = SipConfigManager.normalize(domain);
                            String identity = "sip:" + username + "@" + domain;
                            CallManager.getCore().createAddress(identity);

                            SipConfigManager.ProxyConfigBuilder proxyConfigBuilder = new SipConfigManager.ProxyConfigBuilder(CallManager.getCore());
                            proxyConfigBuilder.username = username;
                            proxyConfigBuilder.domain = domain;
                            proxyConfigBuilder.ha1 = null;
                            proxyConfigBuilder.password = password;

                            // With a non-empty domain, the same host also serves as outbound
                            // proxy, with routing enabled.
                            if (!TextUtils.isEmpty(domain)) {
                                proxyConfigBuilder.outboundProxy = domain;
                                proxyConfigBuilder.useRoute = true;
                                proxyConfigBuilder.avpfRrInterval = 5;
                            }

                            if (transportType != null)
                                proxyConfigBuilder.transport = transportType;

                            accountCreator.setPassword(password);
                            accountCreator.setHa1(null);
                            accountCreator.setUsername(username);


                            // The port settings are written before register() so they are in place
                            // when it runs.
                            sipHelper.createConfig2().setBool("app", "random_port", true);
                            sipHelper.setSipPort(-1);
                            try {
                                // A failure is only logged; registrationStarted stays true, so
                                // later calls on the same service do not retry.
                                proxyConfigBuilder.register();
                            } catch (Exception e) {
                                Log.e(logTag, "Proxy config registration failed", e);
                            }
                        } catch (Exception e) {
                            Log.e(logTag, "Account registration setup failed", e);
                        }
                    }
                }
            }, 50);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void logout() {
        try {
            Core core = CallManager.getCore();

            if (core != null) {
                // The default proxy config is removed at once; the rest of the cleanup waits 200
                // ms on the main handler.
                core.removeProxyConfig(CallManager.getCore().getDefaultProxyConfig());
                SmsApp.mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        core.refreshRegisters();
                        core.clearProxyConfig();
                        core.clearAllAuthInfo();
                        core.clearCallLogs();
                        core.clearProxyConfig();
                    }
                }, 200);
            }
        } catch (Exception e) {
            e.printStackTrace();
            e.getMessage();
        }
        // Posted after the cleanup with the same delay, so it runs after it; it is queued even if
        // the cleanup step threw.
        SmsApp.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (LinphoneService.isServiceRunning()) {
                    SmsApp.appContext.stopService(new Intent(Intent.ACTION_MAIN).setClass(SmsApp.appContext, LinphoneService.class));
                }

            }
        }, 200);
    }

    /**
     * Polls every 20 ms until the service reports running, then hands registration to the
     * main-looper handler.
     */
    public class ServiceWaitThread extends Thread {

        @Override
        public void run() {
            while (!LinphoneService.isServiceRunning()) {
                try {
                    sleep(20);
                } catch (InterruptedException e) {
                    // An interrupt ends the thread with this exception, so registration is never
                    // posted.
                    throw new RuntimeException("waiting thread sleep() has been interrupted");
                }
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    registerAccount();
                }
            });
            waitThread = null;
        }
    }
}
