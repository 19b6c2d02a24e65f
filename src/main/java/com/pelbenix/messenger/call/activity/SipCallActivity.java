/*
 * Full-screen Android activity for one SIP voice call, incoming or outgoing, driven through the
 * Linphone core that CallManager exposes. onCreate fills the call fields from intent extras or,
 * when relaunched with a REBUILD extra, from the JSON snapshot that onPause stores in preferences
 * under CALL_LAST_STATE. It then wires buttons and drag views, sets the audio mode, starts a
 * looping ringback for an unconnected outgoing call, arms a 20-second outgoing timeout and
 * registers a headset-plug receiver. Event-bus subscribers pass call-state strings into a LiveData
 * watched by CallStateObserver, and also react to bluetooth, contact-loaded and call-ended events.
 * endCall pops the dial-pad fragment when one is stacked and otherwise finishes;
 * releaseCallResources undoes the audio, receiver and handler work on finish or destroy.
 */
package com.pelbenix.messenger.call.activity;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;

import com.bumptech.glide.Glide;
import com.pelbenix.messenger.R;
import com.pelbenix.messenger.activity.BaseActivity;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.call.functions.AddressText;
import com.pelbenix.messenger.call.functions.BluetoothManager;
import com.pelbenix.messenger.call.functions.LinphoneService;
import com.pelbenix.messenger.components.CustomImageView;
import com.pelbenix.messenger.view.MyNestedScrollView;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.linphone.core.Call;
import org.linphone.core.CallParams;
import org.linphone.core.Core;

import unnamed.LocationHelper;
import unnamed.ApiConfig;
import unnamed.SipCallClickListener;
import unnamed.ActivityMicroClickListener;
import unnamed.HangupClickListener;
import unnamed.AccountSession;
import unnamed.SipAnswerClickListener;
import unnamed.SipCallTouchListener;
import unnamed.AppConfig;
import unnamed.CallInfo;
import unnamed.ContactsController;
import unnamed.StringHelpers;
import unnamed.SipAccountManager;
import unnamed.FlagHolder;
import unnamed.PrefsManager;
import unnamed.CallEndedEvent;
import unnamed.ReconnectRunnable;
import unnamed.ServerClock;
import unnamed.SipCallAttachRunnable;
import unnamed.ImageLoader;
import unnamed.FontManager;
import unnamed.CallStateObserver;
import unnamed.CallFragment2;
import unnamed.TextDrawable;
import unnamed.AppUtils;
import unnamed.IntValueHolder;
import unnamed.AnswerRunnable;
import unnamed.CallStateListener;
import unnamed.CallManager;
import unnamed.SipLogEvent;
import unnamed.StringArrayHolder;
import unnamed.CallEvent;
import unnamed.Subscribe;
import unnamed.ActivityScrollListener;
import unnamed.OverflowClickListener;
import unnamed.CallPermissionManager;
import unnamed.LocaleHelper;
import unnamed.DragTouchListener;
import unnamed.SipCallBinding;

public class SipCallActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Set in onCreate and cleared in onDestroy only while it still points at the destroyed object,
	 * so an older activity being destroyed cannot wipe a newer one's registration.
	 */
	public static SipCallActivity instance;

	public static String TAG = SipCallActivity.class.getSimpleName();

	/**
	 * Static flags shared by every instance; endCall clears both, releaseCallResources clears
	 * callActive, and the CallEndedEvent handler sets callActive to true.
	 */
	public static boolean callEnding = false;
	public static boolean callActive = false;
    /**
     * Assigned in createContentView; the view fields below are copied from it there and are what
     * the rest of this class uses.
     */
    public SipCallBinding binding;
    public ImageButton chatButton,muteButton,speakerButton, endCallButton , answerButton, overflowButton;
    public FrameLayout bottomContainer,container;
    public LinearLayout buttonRow ;
    public TextView nameText,numberText,statusText,durationText;
    public ImageView dragViewOne, dragViewTwo, dragViewThree, dragViewFour;
    public MyNestedScrollView scrollView ;
    public CustomImageView avatarImage, callerAvatar;
    public AudioManager audioManager ;
    public MediaPlayer ringtonePlayer ;
    /**
     * Comes from the isInComingCall extra or from the restored snapshot; it chooses ringtone
     * versus communication audio mode, the answer button's visibility and which number is shown.
     */
    public boolean isIncoming ;
    public int currentAccount;
    /**
     * Wall-clock time of onCreate; a CallEndedEvent of type "mo" that arrives less than 5000 ms
     * after this is dropped.
     */
    public long startTime;
    public long callDuration = 0L;
    public boolean isMuted = false;
    public boolean isSpeakerOn = false;
    public CountDownTimer timer;
    public float touchX;
    public float touchY;
    /**
     * Starts false on a fresh launch and is only set from the restored snapshot; while false,
     * onResume posts SipCallAttachRunnable and an outgoing call plays ringback.
     */
    public boolean isConnected = false;
    public boolean isRunning = false;
    public HeadsetReceiver headsetReceiver;
    public boolean isPaused = false;
    /**
     * Kept so that releaseCallResources can cancel the 500 ms delayed ringback start if the
     * activity is released before it runs.
     */
    public Runnable ringtoneStarter;
    /**
     * Filled by postValue from the CallEvent subscriber on any thread and observed on the main
     * thread by CallStateObserver, bound to this activity's lifecycle.
     */
    public MutableLiveData<String> stateLiveData = new MutableLiveData<>();
    public int currentUserId = 0;
    /**
     * Static, so the value survives from one SipCallActivity instance to the next and can be read
     * without an instance.
     */
    public static String callToNumber;
    public static CallManager.AddressType callListener;
    public String callerName;

    public String callFromNumber;
    public long chatRoomId;

    /**
     * Rebuilt from the current fields on every onPause and serialised into CALL_LAST_STATE.
     */
    public CallInfo callState ;
    public boolean isVideoCall = false;
    public boolean isOpenedAsChild = false;
    public long pointTime ;
    /**
     * True when the activity was launched with the REBUILD extra; for an incoming call this skips
     * prepareAudio and the forced unmute, so the restored mute state is kept.
     */
    public boolean isRebuilt  = false;
    @Nullable
    public static final SipCallActivity getInstance() {
        if (instance != null) {
            return instance;
        }

        return null;
    }
    /**
     * True from onCreate until the registered instance is destroyed.
     */
    public static final boolean isActive() {
        if (instance != null) {
            return true;
        }

        return false;
    }
    @Override
    public View createContentView() {
        // Inflates the layout with no parent; the root of the binding becomes the content view
        // that BaseActivity installs.
        ViewDataBinding viewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(this), 2131558440, (ViewGroup) null, false);
        binding = (SipCallBinding)(viewDataBinding);
        chatButton = binding.dialPadBtn;
        container = binding.callFrame;
        speakerButton = binding.speakerButton;
        muteButton = binding.muteButton;
        avatarImage = binding.drawerviewBackground;
        answerButton = binding.answerButton;
        endCallButton = binding.endCallButton;
        callerAvatar = binding.avatarImage;
        nameText = binding.nameText;
        statusText = binding.statusText;
        durationText = binding.durationText;
        numberText = binding.numberText;
        overflowButton = binding.showLogIbtn;
        bottomContainer = binding.logViewFlyt;
        buttonRow = binding.logLlyt;
        dragViewOne = binding.dragViewOne;
        dragViewTwo = binding.dragViewTwo;
        dragViewThree = binding.dragViewThree;
        dragViewFour = binding.dragViewFour;
        scrollView = binding.scrollView;
        return binding.getRoot();

    }
    /**
     * Cancels the timer, then accepts the pending update on the core's current call using
     * parameters built from that call. Video is only switched on when includeVideo is true;
     * otherwise the parameters stay as createCallParams produced them. With no current call,
     * nothing is accepted and isCallPending stays as it was.
     */
    public void acceptCallWithVideo(boolean includeVideo) {
        if (timer != null) {
            timer.cancel();
        }
        Call call = CallManager.getCore().getCurrentCall();
        if (call != null) {
            isCallPending = false;
            CallParams params = CallManager.getCore().createCallParams(call);
            if (includeVideo) {
                params.enableVideo(true);
            }
            CallManager.getCore().acceptCallUpdate(call, params);
        }
    }

    /**
     * Does nothing unless the permission manager approves. It clears PROPERTY_CALL_MESSAGE and
     * stops ringback, ends with code 11 when no core exists, and otherwise shows the speaker
     * button and accepts the current call if an incoming invite is still pending. Any exception
     * along the way ends the call with code 12.
     */
    public final void refreshCallState() {
        CallPermissionManager callManager = CallPermissionManager.getInstance();
        if(callManager.checkPermission(SipCallActivity.this)) {
            try {
                PrefsManager.getInstance().put("PROPERTY_CALL_MESSAGE", 0);
                stopRingtone();
                if (CallManager.getCore() == null) {
                    endCall(11);
                } else {
                    speakerButton.setVisibility(View.VISIBLE);
                    if (CallManager.getCore().getCurrentCall() != null) {
                        CallManager manager = CallManager.getInstance();
                        if (manager.core.isIncomingInvitePending()) {
                            Core core = manager.core;
                            core.acceptCall(core.getCurrentCall());
                        }
                    }
                }
            } catch (Exception ex) {
                endCall(12);
            }
        }

    }
    /**
     * When the CallFragment2 dial pad is on the back stack, only that fragment is popped and the
     * activity stays open; a second call to endCall is then needed to finish. The code argument is
     * not read in this body.
     */
    public void endCall(int code) {
        stopRingtone();
        callEnding =false;
        callActive = false;
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            Fragment fragment = (getSupportFragmentManager().findFragmentByTag(CallFragment2.TAG));
            if (fragment instanceof CallFragment2) {
                CallFragment2 callFragment = ((CallFragment2) getSupportFragmentManager().findFragmentById(R.id.call_frame));
                callFragment.getActivity().getSupportFragmentManager().popBackStack();
                return;
            }
        }
        finish();



    }

    /**
     * The speaker toggle is GONE while a bluetooth device is connected and VISIBLE otherwise; it
     * is called at setup and after each bluetooth or routing change.
     */
    public final void updateBluetoothButton() {
        if (BluetoothManager.getInstance().isBluetoothConnected()) {
            speakerButton.setVisibility(View.GONE);
        } else {
            speakerButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Releases all call-related resources.
     */
    public void releaseCallResources() {

        // unregisterReceiver sits in its own try, so if the receiver was never registered or is
        // already unregistered, the pending callbacks and the audio restore still run. Both
        // onPause (when finishing) and onDestroy call this method, so the second unregister
        // usually fails at this point.
        try {
            try {
                unregisterReceiver(headsetReceiver);
            } catch (Exception ignored) {
            }
            // Removes the delayed ringback start, the 7-second end task and the outgoing timeout,
            // so none of them runs after release.
            SmsApp.mainHandler.removeCallbacks(ringtoneStarter);
            SmsApp.mainHandler.removeCallbacks(timeoutTask);
            SmsApp.mainHandler.removeCallbacks(callTimeoutTask);


            callActive = false;
            PrefsManager.getInstance().put( "PROPERTY_CALL_MESSAGE", 0);
            SmsApp.getImageLoader().unregister(this);
            stopRingtone();
            if (audioManager != null) {

                // Puts STREAM_MUSIC back to the level saved in onCreate, undoing the maximum
                // volume that ringback set.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                        savedVolume, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
                audioManager.setMode(AudioManager.MODE_NORMAL);
                AudioManager.OnAudioFocusChangeListener listener = null;
                // The null listener matches the null listener passed to requestAudioFocus in the
                // ringback runnable.
                audioManager.abandonAudioFocus(listener);
                audioManager.setMicrophoneMute(false);
                audioManager.setSpeakerphoneOn(false);

                // Nulling it makes a second release skip the audio restore, and makes a ringback
                // runnable that has not started yet skip playback.
                audioManager = null;
            }
        } catch (Exception e) {
        }

        // Unlock orientation
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only request code 5 is handled. On RESULT_OK an incoming call is accepted through the
     * running service, and only when AppConfig's brand matches the literal checked here, ignoring
     * case. On any other result with the same brand and a non-empty auth token, permission
     * handling is started again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 5:

                if (resultCode == Activity.RESULT_OK) {
                    if (isIncoming && StringHelpers.equalsIgnoreCaseHelper(AppConfig.getInstance().brand, "riphone")) {
                        if (LinphoneService.isServiceRunning()) {
                            LinphoneService.getService().acceptIncomingCall();
                        }
                    }

                } else {
                    if (StringHelpers.equalsIgnoreCaseHelper(AppConfig.getInstance().brand, "riphone")) {
                        if (!TextUtils.isEmpty(AccountSession.getInstance(currentAccount).getAuthToken())) {
                            CallPermissionManager.getInstance().handlePermission(SipCallActivity.this);
                        }
                    }
                }
                break;
        }
    }

    /**
     * super is never called, so back never leaves the call screen; it only pops a stacked dial-pad
     * fragment.
     */
    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            Fragment fragment = (getSupportFragmentManager().findFragmentByTag(CallFragment2.TAG));
            if (fragment instanceof CallFragment2) {
                CallFragment2 callFragment = ((CallFragment2) getSupportFragmentManager().findFragmentById(R.id.call_frame));
                callFragment.getActivity().getSupportFragmentManager().popBackStack();
            }
        }

    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBluetoothHeadphoneEvent(final FlagHolder flagEvent) {


        // When the headset is enabled, audio goes to bluetooth; when it is disabled, audio returns
        // to the earpiece rather than the speaker, and the speaker button shows its off state.
        if (flagEvent.enabled) {
            BluetoothManager.getInstance().routeToBluetooth();
        } else {
            routeAudioToEarpiece(true);
        }



        updateBluetoothButton();

        if (LinphoneService.isServiceRunning()) {
            LinphoneService.getService().refreshNotification();
        }
    }

    /**
     * The speaker button is the only view in this class that registers the activity as its click
     * listener.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.speaker_button) {

            // Taps are ignored while the button is hidden, such as during an incoming call before
            // answer, when onCreate makes it INVISIBLE.
            if (speakerButton.getVisibility() != View.VISIBLE) {
                return;
            }

            try {
                toggleSpeaker(null);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Acts only for the contact of this call; once that contact's data has arrived, the name is
     * refreshed when it is non-empty, and the avatar and background are always reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onContactRetrived(final IntValueHolder event) {
        if (currentUserId == event.value) {
            callerName = ContactsController.getInstance(currentAccount).getDisplayName(currentUserId);
            if(!TextUtils.isEmpty(callerName)) {
                nameText.setText(callerName);
            }


            updateCallerInfo();
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Base time for the 5-second filter on "mo" call-ended events.
        startTime = System.currentTimeMillis();

        instance = this;

        // These flags let the call screen wake the device and show over the keyguard, and keep the
        // screen on for the whole call.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_DIM_BEHIND |
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        // The isRegistered check prevents a double registration; releaseCallResources undoes it.
        if (!SmsApp.getImageLoader().isRegistered(this)) {
            SmsApp.getImageLoader().register(this);
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        isConnected = false;
        // Without extras, every call field keeps its default: account 0, outgoing, not connected.
        if (getIntent().getExtras() != null) {
            currentAccount = getIntent().getExtras().getInt("currentAccount", 0);

            // A rebuild relaunch restores the call from the last onPause snapshot, and an empty
            // snapshot finishes at once. isInComingCall and isVideoCall are read without a has
            // check, so a snapshot missing either throws. The JSONException is caught, fields
            // parsed before it keep their values, and the UI restore below is not posted.
            if (getIntent().getExtras().containsKey("REBUILD")) {
                isRebuilt = true;
                String json = PrefsManager.getInstance().getString("CALL_LAST_STATE", "");
                if (!json.isEmpty()) {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        isIncoming = jsonObject.getBoolean("isInComingCall");
                        if (jsonObject.has("callToNumber"))
                            callToNumber = jsonObject.getString("callToNumber");
                        if (jsonObject.has("callFromNumber"))
                            callFromNumber = jsonObject.getString("callFromNumber");
                        if (jsonObject.has("to"))
                            chatRoomId = jsonObject.getLong("to");
                        if (jsonObject.has("currentUserId"))
                            currentUserId = jsonObject.getInt("currentUserId");
                        if (jsonObject.has("callisConnected"))
                            isConnected = jsonObject.getBoolean("callisConnected");
                        if (jsonObject.has("callerName"))
                            callerName = jsonObject.getString("callerName");
                        isVideoCall = jsonObject.getBoolean("isVideoCall");
                        if (jsonObject.has("isOpenedAsChild"))
                            isOpenedAsChild = jsonObject.getBoolean("isOpenedAsChild");
                        if (jsonObject.has("pointTime"))
                            pointTime = jsonObject.getLong("pointTime");

                        // Posted so that it runs after onCreate returns, once the listeners and
                        // the status text set further down are in place; for a connected call its
                        // status text replaces the one set for outgoing calls.
                        Handler handler = new Handler();
                        handler.post(new Runnable() {
                            @Override
                            public void run() {

                                // A connected call shows the in-call controls and copies the live
                                // microphone and speaker state from CallManager's audio manager
                                // into isMuted, isSpeakerOn and the button backgrounds.
                                if (isConnected) {
                                    speakerButton.setVisibility(View.VISIBLE);
                                    answerButton.setVisibility(View.GONE);
                                    muteButton.setVisibility(View.VISIBLE);
                                    durationText.setVisibility(View.VISIBLE);
                                    statusText.setText(getString(2131822045));
                                    if (CallManager.getCore() != null) {
                                        boolean isMicMuted = false;

                                        if (CallManager.getInstance().audioManager != null) {
                                            isMicMuted = CallManager.getInstance().audioManager.isMicrophoneMute();
                                        }
                                        if (isMicMuted) {
                                            isMuted = true;
                                            muteButton.setBackgroundResource(2131230950);
                                        }

                                        if (CallManager.getInstance().isSpeakerOn()) {
                                            isSpeakerOn = true;
                                            speakerButton.setBackgroundResource(2131230950);
                                            CallManager.getInstance().audioManager.setSpeakerphoneOn(true);
                                        }


                                    }


                                } else {
                                    // A call that is not yet connected shows the ringing status
                                    // only when the core's first call is still OutgoingRinging or
                                    // OutgoingEarlyMedia.
                                    final Core nativeCore = CallManager.getCore();
                                    if (nativeCore != null && nativeCore.getCalls().length > 0) {
                                        Call call = nativeCore.getCalls()[0];
                                        if (call.getState() == Call.State.OutgoingRinging || call.getState() == Call.State.OutgoingEarlyMedia) {
                                            statusText.setText(getString(2131821138));
                                        }
                                    }
                                }

                                updateBluetoothButton();
                            }
                        });
                    } catch (
                            JSONException e) {

                        e.printStackTrace();
                    }
                } else {
                    finish();
                    return;
                }


            } else {
                // Fresh-launch path: each field is set only when its extra is present.
                isIncoming = getIntent().getExtras().getBoolean("isInComingCall", false);
                if (getIntent().getExtras().containsKey("CallFromNumber")) {
                    callFromNumber = getIntent().getExtras().getString("CallFromNumber");
                    if (getIntent().getExtras().containsKey("currentUserId"))
                        currentUserId = getIntent().getExtras().getInt("currentUserId");
                    else {
                        // The fallback user id is looked up by the number as received, before the
                        // plus normalisation below.
                        if (ContactsController.getInstance(currentAccount).nameToUserId.containsKey(callFromNumber)) {
                            currentUserId = ContactsController.getInstance(currentAccount).nameToUserId.get(callFromNumber);

                        }
                    }

                    // The caller number gets a leading plus, and one leading zero is dropped
                    // first. For example "0912345" becomes "912345" and then "+912345", "4455"
                    // becomes "+4455", and "+4455" is left unchanged. Empty or null values are
                    // left alone.
                    if (!TextUtils.isEmpty(callFromNumber) && !callFromNumber.startsWith("+")) {

                        if (callFromNumber.startsWith("0")) {
                            callFromNumber = callFromNumber.substring(1, callFromNumber.length());
                        }
                        callFromNumber = "+" + callFromNumber;

                    }
                }

                if (getIntent().getExtras().containsKey("CallToNumber")) {
                    callToNumber = getIntent().getExtras().getString("CallToNumber");
                }
                if (getIntent().getExtras().containsKey("chatroomID")) {
                    chatRoomId = getIntent().getExtras().getLong("chatroomID");
                }

                // When currentUserId is passed explicitly, it also sets callerName from contacts,
                // which later wins over the number-based lookup.
                if (getIntent().getExtras().containsKey("currentUserId")) {
                    currentUserId = getIntent().getExtras().getInt("currentUserId");
                    callerName = ContactsController.getInstance(currentAccount).getDisplayName(currentUserId);

                }
                if (getIntent().getExtras().containsKey("isVideo")) {
                    isVideoCall = getIntent().getExtras().getBoolean("isVideo");
                }
                if (getIntent().getExtras().containsKey("IS_OPENED_AS_CHILD")) {
                    isOpenedAsChild = getIntent().getExtras().getBoolean("IS_OPENED_AS_CHILD");
                }
                // Posted rather than run inline, so answering happens after onCreate has finished
                // setting up views and audio.
                if (getIntent().getBooleanExtra("ANSWERED", false)) {
                    Runnable runnable = new AnswerRunnable(this);
                    SmsApp.mainHandler.post(runnable);
                }

            }
        }

        // Without a running service for an incoming call the listeners below are not set up
        viewSetup:
        {
            // An exception here silently skips the rest of this try block, but the scroll, drag
            // and LiveData wiring after it still runs.
            try {
                // The two badge strings are joined in the opposite order for right-to-left
                // locales.
                if(LocaleHelper.getInstance().isRtl) {
                    binding.callBadgeTv.setText(LocaleHelper.getString(2131822149) + " " + LocaleHelper.getString(2131820893));
                }else{
                    binding.callBadgeTv.setText(LocaleHelper.getString(2131820892) + " " + LocaleHelper.getString(2131822149));
                }

                // The chat button is shown only for outgoing calls, and only when the config
                // enables it.
                if (AppConfig.getInstance().showChatButton) {
                    if(!isIncoming) {
                        chatButton.setVisibility(View.VISIBLE);
                    }
                }
                chatButton.setOnClickListener(new SipCallClickListener(this));
                muteButton.setOnClickListener(new ActivityMicroClickListener(this));

                speakerButton.setBackgroundResource(2131230949);
                speakerButton.setOnClickListener(this);
                endCallButton.setOnClickListener(new HangupClickListener(this));

                answerButton.setOnClickListener(new SipAnswerClickListener(this));
                if (AppConfig.getInstance().showNumberText) {
                    numberText.setVisibility(View.VISIBLE);
                }

                numberText.setTypeface(FontManager.getTypeface(5));
                statusText.setTypeface(FontManager.getTypeface(5));
                updateCallerInfo();



                if (isIncoming) {



                    // An incoming call with no running service is ended with code 13, and the rest
                    // of this block is skipped, so no touch, drag or state observers are attached.
                    if (!LinphoneService.isServiceRunning()) {
                        endCall(13);
                        break viewSetup;
                    }


                    // Only a fresh incoming call prepares audio and unmutes; on a rebuild the
                    // existing audio state is read back unchanged in the next step.
                    if (!isRebuilt) {
                        CallManager.getInstance().prepareAudio();
                        CallManager.getInstance().audioManager.setMicrophoneMute(false);
                    }

                    // SYNC state with real audio state
                    isMuted = CallManager.getInstance().audioManager != null &&
                            CallManager.getInstance().audioManager.isMicrophoneMute();

                    isSpeakerOn = CallManager.getInstance().isSpeakerOn();
                    answerButton.setVisibility(View.VISIBLE);
                    endCallButton.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(callerName)) {
                        callerName = ContactsController.getInstance(currentAccount).getDisplayNameByKey(callFromNumber);
                    }
                    if(!TextUtils.isEmpty(callerName)) {
                        nameText.setText(callerName);
                    }
                    // For an incoming call, the number line shows callFromNumber only when the
                    // contact exists with a non-empty avatar URL, or when the user is unknown (id
                    // 0) and the number is non-empty.
                    if (ContactsController.getInstance(currentAccount).getContact(currentUserId) == null || TextUtils.isEmpty(ContactsController.getInstance(currentAccount).getContact(currentUserId).getAvatarUrl(currentAccount))) {

                    } else {
                        numberText.setText(callFromNumber);
                    }
                    if (currentUserId == 0) {
                        if (!TextUtils.isEmpty(callFromNumber)) {
                            numberText.setText(callFromNumber);
                        }
                    }





                } else {
                    answerButton.setVisibility(View.GONE);
                    endCallButton.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(callerName)) {
                        callerName = ContactsController.getInstance(currentAccount).getDisplayNameByKey(callToNumber);
                    }
                    if(!TextUtils.isEmpty(callerName)) {
                        nameText.setText(callerName);
                    }

                    // For an outgoing call with an unknown user, callToNumber is always shown; for
                    // a known user it is shown only when the contact has an avatar URL.
                    if (currentUserId == 0) {
                        numberText.setText(callToNumber);
                    } else {

                        if (ContactsController.getInstance(currentAccount).getContact(currentUserId) == null || TextUtils.isEmpty(ContactsController.getInstance(currentAccount).getContact(currentUserId).getAvatarUrl(currentAccount))) {

                        } else {
                            numberText.setText(callToNumber);
                        }

                    }
                }
            }catch (Exception e) {
            }



            // Gesture listeners are attached even when the setup above threw, because they sit
            // outside its try block.
            scrollView.setOnTouchListener(new SipCallTouchListener(this));

            scrollView.setOnScrollStoppedListener(new ActivityScrollListener(this));
            overflowButton.setOnClickListener(new OverflowClickListener(this));

            DragTouchListener touchListener = new DragTouchListener(this);
            dragViewOne.setOnTouchListener(touchListener);
            dragViewTwo.setOnTouchListener(touchListener);
            dragViewThree.setOnTouchListener(touchListener);
            dragViewFour.setOnTouchListener(touchListener);


            // Bound to this activity's lifecycle, so state strings are delivered only while the
            // activity is started.
            stateLiveData.observe(this, new CallStateObserver(SipCallActivity.this));
            updateBluetoothButton();
        }

        // savedVolume is captured here, before the ringback raises STREAM_MUSIC to maximum;
        // releaseCallResources restores it.
        audioManager = (AudioManager) SmsApp.appContext.getSystemService(Context.AUDIO_SERVICE);
        savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // An incoming call uses ringtone mode with a blank status. The speaker button is INVISIBLE
        // rather than GONE, which keeps its layout space until answer.
        if (isIncoming) {
            speakerButton.setVisibility(View.INVISIBLE);
            statusText.setText("");
            audioManager.setMode(AudioManager.MODE_RINGTONE);
        } else {
            // An unconnected outgoing call starts ringback 500 ms later. The block holds the same
            // lock as the synchronized stopRingtone, so stopping cannot interleave with creating
            // and starting the player.
            if (!isConnected) {
                // PLAY RINGTONE ONLY ONCE
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);

                SmsApp.mainHandler.postDelayed(ringtoneStarter = new Runnable() {
                    @Override
                    public void run() {
                        routeAudioToEarpiece(true);

                       if(audioManager != null) {
                           audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, 2);
                       }
                        String debugUrl = ApiConfig.baseUrl;
                            synchronized (SipCallActivity.this) {
                                // A null audioManager means releaseCallResources has already run,
                                // so no player is created.
                                if (audioManager != null) {
                                    audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                                    try {
                                        if (audioManager.getRingerMode() != AudioManager.RINGER_MODE_VIBRATE) {
                                            int ringerMode = audioManager.getRingerMode();
                                        }
                                        // The null check keeps a single looping player;
                                        // stopRingtone releases it and nulls the field.
                                        if (ringtonePlayer == null) {
                                            ringtonePlayer = MediaPlayer.create(SmsApp.appContext, 2131755077);
                                            int maxVolume = 0;
                                            try {
                                                maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                                                // The music stream is raised to its maximum and
                                                // routed to the earpiece, so the ringback plays
                                                // loudly but not through the speakerphone.
                                                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
                                                // Route to earpiece, not speakerphone
                                                routeAudioToEarpiece(true);
                                            } catch (Exception e) {
                                            }
                                            ringtonePlayer.setLooping(true);
                                            ringtonePlayer.start();
                                        }
                                    } catch (Exception ex) {
                                    }
                                }
                            }
                    }
                }, 500);
            }
            // Set for every outgoing call; for a rebuilt call the runnable posted earlier runs
            // after this and can replace it.
            statusText.setText(getString(2131821039));

        }

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // The permission manager keeps a callback bound to this activity instance.
        CallPermissionManager.getInstance().stateCallback = new CallStateListener(SipCallActivity.this);

        // Outgoing calls are ended 20 000 ms after the CALL_START_TIME stored in preferences, as
        // measured by ServerClock. For a start of 100 000 and a clock reading of 112 000, elapsed
        // is 12 000 and the task runs in 8 000 ms. When the key is missing the start is 0, so with
        // any clock reading above 20 000 the task is posted at once.
        if(!isIncoming) {
            long savedStartTime = PrefsManager.getInstance().getLong("CALL_START_TIME", 0);
            long maxDuration = 20 * 1000L;

            long elapsed = ServerClock.getInstance().now() - savedStartTime;
            long remaining = maxDuration - elapsed;

            if (remaining > 0) {
                SmsApp.mainHandler.postDelayed(callTimeoutTask, remaining);
            } else {
                SmsApp.mainHandler.post(callTimeoutTask);  // force end immediately
            }
        }

        // A connected bluetooth device takes the audio route from the start of the call.
        if (BluetoothManager.getInstance().isBluetoothConnected()) {
            BluetoothManager.getInstance().routeToBluetooth();
        }
        // Listens for wired-headset plug changes; releaseCallResources unregisters the receiver.
        IntentFilter filter = new IntentFilter("android.intent.action.HEADSET_PLUG");
        headsetReceiver = new HeadsetReceiver();
        registerReceiver(headsetReceiver, filter);
    }

    @Override
    public void onDestroy() {

        // Release runs before the instance is cleared; it may already have run from onPause, and a
        // second run ignores the unregister failure.
        releaseCallResources();
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }


    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventMainThread(final CallEvent event) {
        // postValue hands the message to the main thread. If several messages are posted before it
        // runs, the observer sees only the last one.
        stateLiveData.postValue(event.message);
    }


    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onLogReceived(final SipLogEvent event) {
    }


    @Override
    public void onPause() {
        super.onPause();
        // A snapshot is saved on every pause, so a REBUILD relaunch can restore this call. The
        // JSONObject parse means nothing is stored when toJson does not produce valid JSON.
        callState = new CallInfo(isConnected, isIncoming,
                callFromNumber, callToNumber,
                chatRoomId, currentUserId,
                callerName,isVideoCall,isOpenedAsChild,
                pointTime);

        try {
            JSONObject tempObject = new JSONObject(callState.toJson());
            PrefsManager.getInstance().put("CALL_LAST_STATE", callState.toJson());

        } catch (JSONException e) {

            e.printStackTrace();
        }


        // Resources are released only when the activity is really finishing; an ordinary pause
        // keeps audio and the receiver active for resume.
        if (isFinishing()) {
            releaseCallResources();

        }

    }

    /**
     * Sets isHangingUp, which makes a later call-ended check end the call with code 14, and pops a
     * stacked dial pad through endCall. It then shows the ended status and posts timeoutTask to
     * end the call after 7000 ms. The end button's listener is removed so it cannot trigger a
     * second hang-up during that wait.
     */
    public  void showCallEnded() {

        SmsApp.mainHandler.removeCallbacks(SmsApp.screenCheckTask);
        isHangingUp = true;
        answerButton.setVisibility(View.GONE);
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            endCall(7);
        }
        statusText.setText(getString(2131821389));
        SmsApp.mainHandler.postDelayed(timeoutTask, 7000);
        endCallButton.setOnClickListener(null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request 108 covers the microphone. A denial with no core ends the call with code 20 and
        // returns before the audio restart; a denial during a live call terminates it. In every
        // other case the service's audio is restarted.
        switch (requestCode) {
            case 108:
                for (int i = 0, size = permissions.length; i < size; i++) {
                    String permission = permissions[i];
                    switch (permission) {
                        case Manifest.permission.RECORD_AUDIO:
                            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                                // Permission was denied or request was cancelled
                                if (CallManager.getCore() == null) {
                                    endCall(20);
                                    return;
                                }
                                if (CallManager.getCore().getCurrentCall() != null) {
                                    CallManager.getInstance().terminateCall();
                                }
                            }
                            break;
                    }
                }

                if (LinphoneService.isServiceRunning()) {
                    LinphoneService.getService().restartAudio();
                }

                break;

            // Request 112 checks each result separately. A grant builds a LocationHelper wired to
            // permissionListener and, when location is enabled and the call is incoming, accepts
            // it through the service. A denial restarts permission handling.
            case 112:
                for (int i = 0, size = permissions.length; i < size; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        LocationHelper locationHelper = new LocationHelper(SipCallActivity.this, true);
                        locationHelper.listener = permissionListener;
                        if (locationHelper.checkLocationEnabled()) {
                            if (isIncoming) {

                                if (LinphoneService.isServiceRunning()) {
                                    LinphoneService.getService().acceptIncomingCall();
                                }
                            }
                        }


                    } else {
                        CallPermissionManager.getInstance().handlePermission(SipCallActivity.this);

                    }
                }


                break;
            default:
                // Codes this activity does not handle are sent on to the event bus for the current
                // account.
                SmsApp.postEventIfActive(currentAccount, new StringArrayHolder(requestCode, permissions, grantResults));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // SipCallAttachRunnable is posted on every resume until the call is marked connected.
        if (!isConnected) {
            SmsApp.mainHandler.post(new SipCallAttachRunnable(this));
        }
        // Under the same brand check as onActivityResult, a non-empty auth token triggers a
        // reconnect on each resume.
        if (StringHelpers.equalsIgnoreCaseHelper(AppConfig.getInstance().brand, "riphone")) {
            if (!TextUtils.isEmpty(AccountSession.getInstance(currentAccount).getAuthToken())) {
                SmsApp.mainHandler.post(new ReconnectRunnable(SipCallActivity.this));
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Speaker state is read from CallManager when a core exists, otherwise from the local
        // manager; once release has nulled the local manager, it reads false.
        if (CallManager.getCore() != null) {
            isSpeakerOn = CallManager.getInstance().isSpeakerOn();
        } else {
            isSpeakerOn = audioManager != null && audioManager.isSpeakerphoneOn();
        }


    }

    @Override
    public void onStop() {
        super.onStop();
    }


    /**
     * Turns the speakerphone off through CallManager's audio manager when a core exists, otherwise
     * through the local one, and then reads the real state back into isSpeakerOn. When neither is
     * available, only the button may change.
     */
    public void routeAudioToEarpiece(boolean updateButtonResource) {

        if (CallManager.getCore() != null) {
            CallManager.getInstance().audioManager.setSpeakerphoneOn(false);
            isSpeakerOn = CallManager.getInstance().isSpeakerOn();
        } else if (audioManager != null) {
            audioManager.setSpeakerphoneOn(false);
            isSpeakerOn = audioManager.isSpeakerphoneOn();
        }

        if (updateButtonResource) {
            speakerButton.setBackgroundResource(2131230949);
        }
    }


    /**
     * An unknown user (id 0) gets the placeholder avatar and a plain colour background. A known
     * user whose contact is not loaded yet is left as it is until onContactRetrived calls this
     * again.
     */
    public final void updateCallerInfo() {
        if (currentUserId == 0) {
            loadAvatar(null, 0, callerAvatar);
            loadBackgroundImage(null, null);


        } else {

            if (ContactsController.getInstance(currentAccount).getContact(currentUserId) != null) {
                loadAvatar(ContactsController.getInstance(currentAccount).getContact(currentUserId).getAvatarThumb(currentAccount), currentUserId, callerAvatar);
                loadBackgroundImage(ContactsController.getInstance(currentAccount).getContact(currentUserId).getAvatarUrl(currentAccount), ContactsController.getInstance(currentAccount).getContact(currentUserId).getAvatarThumb(currentAccount));

            }

        }
    }

    /**
     * Does nothing without a core. The button background follows the new isMuted value: the first
     * resource means muted, the second unmuted.
     */
    public void toggleMicro(View v) {
        if (CallManager.getCore() == null) { // TODO Check on what states do we enable it.
            return;
        }
        isMuted = !isMuted;
        CallManager.getInstance().audioManager.setMicrophoneMute(isMuted);
        if (isMuted) {
            muteButton.setBackgroundResource(2131230950);
        } else {
            muteButton.setBackgroundResource(2131230949);
        }

    }

    /**
     * Turning the speaker on sets it and reads the real state back, but the button always takes
     * the "on" background. Turning it off goes through routeAudioToEarpiece. The service
     * notification is refreshed afterwards so it matches the new routing.
     */
    public void toggleSpeaker(View v) {
        isSpeakerOn = !isSpeakerOn;


        if (isSpeakerOn) {
            if (CallManager.getCore() != null) {
                CallManager.getInstance().audioManager.setSpeakerphoneOn(true);

                isSpeakerOn = CallManager.getInstance().isSpeakerOn();
            } else if (audioManager != null) {
                audioManager.setSpeakerphoneOn(true);

                isSpeakerOn = audioManager.isSpeakerphoneOn();
            }
            speakerButton.setBackgroundResource(2131230950);

        } else {
            routeAudioToEarpiece(true);

        }

        if (LinphoneService.isServiceRunning()) {
            LinphoneService.getService().refreshNotification();
        }


    }


    /**
     * A non-empty URL loads the full photo center-cropped, with the thumbnail request shown first
     * and a colour used on error. An empty URL just paints that same colour as the background.
     */
    public final void loadBackgroundImage(String photoUrl, String thumbUrl) {
        if (!TextUtils.isEmpty(photoUrl)) {
            ImageLoader.ImageRequestBuilder builder = new ImageLoader.ImageRequestBuilder<>(avatarImage, Glide.with(SmsApp.appContext).asDrawable(), null);
            builder.loadUrlWithToken(photoUrl, null);
            builder.error(2131100013);

            ImageLoader.ImageRequestBuilder thumbnailRequest = new ImageLoader.ImageRequestBuilder<>(
                    Glide.with(SmsApp.appContext)
                            .asDrawable(), null);
            thumbnailRequest.loadUrlWithToken(thumbUrl, null);

            builder.thumbnail(thumbnailRequest.build());

            builder.centerCrop();
            ImageLoader.load(builder.build());
        } else {
            avatarImage.setBackgroundColor(AppUtils.getColorRes(2131100013));
        }


    }

    /**
     * The cache is cleared on every load. When the user has a display name, a text drawable of
     * that name in a fixed colour is the placeholder; otherwise an error drawable is used.
     */
    public final void loadAvatar(String photoUrl, int userId, CustomImageView contactPhoto) {
        ImageLoader.ImageRequestBuilder builder = new ImageLoader.ImageRequestBuilder<>(contactPhoto, Glide.with(SmsApp.appContext).asDrawable(), null);
        builder.loadUrlWithToken(photoUrl, null);
        builder.clearCache();


        if (!TextUtils.isEmpty(ContactsController.getInstance(currentAccount).getDisplayName(userId))) {
            Drawable drawable;
            String userColor = "#74c6d4";
            drawable = AppUtils.createTextDrawable(ContactsController.getInstance(currentAccount).getDisplayName(userId), userColor);
            builder.placeholderDrawable(drawable);

        } else {
            builder.error(2131231596);
        }

        ImageLoader.load(builder.build());

    }

    /**
     * Synchronized on the activity, the same lock the ringback runnable takes. It can be called
     * any number of times; only the first call with a live player stops and releases it.
     */
    public synchronized void stopRingtone() {
        try {
            if (ringtonePlayer != null) {
                ringtonePlayer.stop();
                ringtonePlayer.release();
                ringtonePlayer = null;
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Runs on an event-bus background thread. An "mo" event within 5000 ms of onCreate is dropped:
     * an event at 3000 ms is ignored, one at 6000 ms is handled.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventMainThread(final CallEndedEvent event) {
        if (event.type.equals("mo")) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed < 5000) { // ignore if callfinished event < 5 seconds after create
                return;
            }

        }
        long now2 = System.currentTimeMillis();
        callActive = true;
        // With a core and no current call, a hang-up in progress or a missing instance ends the
        // call with code 14. Otherwise the event's number and name go into the static address
        // holder and, for non-video calls, into CallManager's display. With no core at all, the
        // call ends with code 19.
        AppUtils.runDelayed(new Runnable() {
            @Override
            public void run() {
                if (CallManager.getCore() != null) {
                    if ((CallManager.getCore().getCurrentCall() == null)) {
                        String number = event.number;
                        String displayName = event.displayName;


                        try {
                            final Core nativeCore = CallManager.getCore();
                            if (nativeCore == null || instance == null || isHangingUp) {
                                endCall(14);
                                return;
                            }

                            callListener = new AddressText(SmsApp.appContext, null);
                            callListener.setDisplayedName(displayName);
                            callListener.setText(number);
                            if (!isVideoCall) {
                                CallManager.getInstance().updateDisplay(number, displayName);
                            }


                        } catch (Exception ex) {
                        }
                    }
                } else {
                    endCall(19);

                }
            }
        }, 0);

    }


    /**
     * Use this to abort at specific places if isHangingUp
     */
    public boolean isHangingUp = false;
    /**
     * Runs when the outgoing timeout expires, but acts only when no service can be obtained; a
     * RuntimeException from the lookup counts as none. It clears the snapshot, so a later rebuild
     * finishes at once. It then terminates the current call, or logs the SIP account out when
     * there is none, and finishes.
     */
    public Runnable callTimeoutTask = new Runnable() {
        @Override
        public void run() {
            SmsApp.mainHandler.removeCallbacks(SmsApp.screenCheckTask);
            LinphoneService service = null;
            try {
                service = LinphoneService.getService();
            } catch (RuntimeException e) {

            }
            if (service == null) {
                isHangingUp = true;
                stopRingtone();
                PrefsManager.getInstance().put("CALL_LAST_STATE", "");
                PrefsManager.getInstance().put( "PROPERTY_CALL_MESSAGE", 0);
                if (CallManager.getCore() != null && CallManager.getCore().getCurrentCall() != null) {
                    CallManager.getInstance().terminateCall(); // Try first way
                } else {
                    SipAccountManager.getInstance(currentAccount).logout();
                }
                finish();
            }
        }
    };

    /**
     * Posted 7000 ms after the ended status is shown, by showCallEnded and permissionListener;
     * releaseCallResources removes it.
     */
    public Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            endCall(7);

        }
    };
    /**
     * Cleared when acceptCallWithVideo accepts a call update.
     */
    public boolean isCallPending = false;
    public long timestamp = 0;

    /**
     * A wired headset plug-in (state 1) with no bluetooth connected moves audio off the
     * speakerphone; an unplug changes no routing. The service notification is refreshed after
     * every broadcast.
     */
    public class HeadsetReceiver extends BroadcastReceiver {
        public HeadsetReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (!BluetoothManager.getInstance().isBluetoothConnected()) {
                if (intent.hasExtra("state")) {
                    if (intent.getIntExtra("state", 0) == 1) {

                        routeAudioToEarpiece(true);
                    }
                }
            }
            if (LinphoneService.isServiceRunning()) {
                LinphoneService.getService().refreshNotification();
            }

        }
    }

    /**
     * Music-stream volume saved in onCreate and restored in releaseCallResources.
     */
    public int savedVolume = 0;

    /**
     * Despite the callback name, a grant ends the call. It does the same teardown as
     * callTimeoutTask, then either shows the ended status with a 7000 ms end (service running) or
     * ends at once with code 1. Any exception ends the call with code 8.
     */
    public LocationHelper.PermissionCallback permissionListener = new LocationHelper.PermissionCallback() {
        @Override
        public void onPermissionGranted() {
            LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

            LocationHelper.PermissionCallback listener = permissionListener;

            SmsApp.mainHandler.removeCallbacks(SmsApp.screenCheckTask);
            try {
                isHangingUp = true;
                stopRingtone();
                PrefsManager.getInstance().put("CALL_LAST_STATE", "");
                PrefsManager.getInstance().put("PROPERTY_CALL_MESSAGE", 0);

                if (CallManager.getCore() != null && CallManager.getCore().getCurrentCall() != null) {
                    CallManager.getInstance().terminateCall(); // Try first way
                } else {
                    SipAccountManager.getInstance(currentAccount).logout();
                }


                if (LinphoneService.isServiceRunning()) {


                    statusText.setText(getString(2131821389));
                    SmsApp.mainHandler.postDelayed(timeoutTask, 7000);

                    endCallButton.setOnClickListener(null);

                } else {
                    endCall(1);
                }

            } catch (Exception e) {
                endCall(8);
            }
        }
    };

    /** The in-call dial pad goes on the back stack, whence its back button, the device's back and the call's end take it. */
    public void showFragment(int containerId, Fragment fragment, String tag) {
        // commitAllowingStateLoss lets the transaction go through even after the activity state is
        // saved, at the cost of losing it if that state is later restored.
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment, tag).addToBackStack(tag).commitAllowingStateLoss();
    }
}
