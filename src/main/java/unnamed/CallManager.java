/*
 * Process-wide holder of the linphone Core, which is built from a config file in the app's files
 * directory and controls call audio through AudioManager. createAndStart and destroy are
 * synchronized and must bracket use. getInstance throws when nothing is started, while getCore and
 * isCoreAvailable report null or false instead.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;

import com.pelbenix.messenger.call.functions.LinphoneService;

import org.linphone.core.Call;
import org.linphone.core.Core;
import org.linphone.core.Factory;

/**
 * SIP side of calling: owns the linphone Core that LinphoneService starts and stops, and the
 * audio routing of SIP calls.
 */
public class CallManager {
    public static volatile CallManager instance;

    public final Context context;
    public final String configPath;
    public final AudioManager audioManager;
    public Core core;

    /**
     * A text field that shows a SIP address and the peer's display name.
     */
    public interface AddressType {
        void setText(CharSequence text);

        CharSequence getText();

        void setDisplayedName(String displayedName);

        String getDisplayedName();
    }

    public CallManager(Context context) {
        // The application context is kept, so the singleton holds no reference to the caller's
        // activity.
        this.context = context.getApplicationContext();
        this.configPath = this.context.getFilesDir().getAbsolutePath() + "/.linphonerc";
        this.audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
    }

    public static synchronized CallManager createAndStart(Context context) {
        // A later call returns the existing instance and ignores its context; no second Core is
        // created until destroy clears the instance.
        if (instance == null) {
            instance = new CallManager(context);
            instance.core = new Core(Factory.instance().createConfig(instance.configPath));
        }
        return instance;
    }

    public static synchronized void destroy() {
        if (instance != null) {
            instance.core = null;
            instance = null;
        }
    }

    public static CallManager getInstance() {
        // The volatile field is read once into a local, so the null check and the return see the
        // same instance.
        CallManager manager = instance;
        if (manager == null) {
            throw new RuntimeException("SIP call manager is not started");
        }
        return manager;
    }

    public static boolean isCoreAvailable() {
        CallManager manager = instance;
        return manager != null && manager.core != null;
    }

    /**
     * The running core, or null when the service has not started one.
     */
    public static Core getCore() {
        CallManager manager = instance;
        return manager == null ? null : manager.core;
    }

    public Context getContext() {
        return context;
    }

    public boolean isSpeakerOn() {
        return audioManager.isSpeakerphoneOn();
    }

    public void prepareAudio() {
        // Communication mode with the speaker off routes the call through the earpiece.
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        audioManager.setSpeakerphoneOn(false);
    }

    public void terminateCall() {
        Core core = this.core;
        if (core != null) {
            Call call = core.getCurrentCall();
            if (call != null) {
                call.terminate();
            }
        }
        // Normal mode is restored even when there was no core or no current call.
        audioManager.setMode(AudioManager.MODE_NORMAL);
    }

    /**
     * Shows the peer of an outgoing call on the service notification.
     */
    public void updateDisplay(String number, String displayName) {
        // Does nothing when the service is not running, so the peer is not remembered for later.
        if (LinphoneService.isServiceRunning()) {
            LinphoneService service = LinphoneService.getService();
            service.peerNumber = number;
            service.peerName = displayName;
            service.refreshNotification();
        }
    }
}
