package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.call.activity.SipCallActivity;
import com.pelbenix.messenger.call.functions.LinphoneService;

/**
 * Runtime permissions a call needs, and the listener told when a call screen goes away.
 */
public class CallPermissionManager {
    public static final int REQUEST_RECORD_AUDIO = 108;
    public static final int REQUEST_CAMERA = 109;
    public static final int REQUEST_STORAGE = 110;
    public static volatile CallPermissionManager instance;

    public Callback stateCallback;
    public Callback callback;
    public Activity activity;

    public interface Callback {
        void onCallEnded();

        /** The user agreed in the call's permission dialog. */
        default void onConfirm() {
        }
    }

    public static CallPermissionManager getInstance() {
        if (instance == null) {
            synchronized (CallPermissionManager.class) {
                if (instance == null) {
                    instance = new CallPermissionManager();
                }
            }
        }
        return instance;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(SmsApp.appContext, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean hasAudioCallPermissions() {
        return isGranted(Manifest.permission.RECORD_AUDIO);
    }

    public boolean hasVideoCallPermissions() {
        return hasAudioCallPermissions() && hasCameraPermission();
    }

    /**
     * True when the microphone may be used for the call.
     */
    public boolean checkPermission(Activity activity) {
        return hasAudioCallPermissions();
    }

    /**
     * The screen that later permission requests are made from. An outgoing SIP call screen with no
     * SIP service yet starts it, which registers the account and then places the call.
     */
    public void attachActivity(Activity activity) {
        this.activity = activity;
        if (activity instanceof SipCallActivity && !((SipCallActivity) activity).isIncoming
                && !((SipCallActivity) activity).isHangingUp && !LinphoneService.isServiceRunning()) {
            SipAccountManager.getInstance(((SipCallActivity) activity).currentAccount).startCall(null, SipAccountManager.CallStartMode.shouldMoCall);
        }
    }

    /**
     * Asks for the microphone; the answer arrives in the activity under REQUEST_RECORD_AUDIO.
     */
    public void handlePermission(Activity activity) {
        if (!checkPermission(activity)) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_RECORD_AUDIO);
        }
    }

    /**
     * The call kind picked in an options dialog: 1 is a video call, which needs the camera as well
     * as the microphone; any other is a voice call. Asks for the permissions still missing.
     */
    public void applySelection(Activity activity, int selection) {
        if (selection == 1) {
            if (!hasVideoCallPermissions()) {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.CAMERA}, REQUEST_CAMERA);
            }
        } else {
            handlePermission(activity);
        }
    }

    public boolean hasCameraPermission() {
        return isGranted(Manifest.permission.CAMERA);
    }

    public boolean hasStoragePermission() {
        return isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE) || isGranted(Manifest.permission.READ_MEDIA_IMAGES);
    }

    public boolean hasContactsPermission() {
        return isGranted(Manifest.permission.READ_CONTACTS);
    }

    public void requestStoragePermission(Activity activity) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES}, REQUEST_STORAGE);
    }

    public void requestCameraPermission(Activity activity) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
    }

    /**
     * True when the camera may be used; otherwise asks for the permission and returns false.
     */
    public boolean canUseCamera(Activity activity) {
        if (hasCameraPermission()) {
            return true;
        }
        requestCameraPermission(activity);
        return false;
    }

    /**
     * True when storage may be used; otherwise asks for the permission and returns false.
     */
    public boolean checkStoragePermission(Activity activity) {
        if (hasStoragePermission()) {
            return true;
        }
        requestStoragePermission(activity);
        return false;
    }
}
