/*
 * Runs the WebRTC call screen. onCreate ties the shared WebRtcCallManager to this screen (listener
 * and both renderers) and attaches listener objects to the buttons. It then shows either the
 * ringing controls with a one-minute timeout or the answered controls, based on the intent's
 * INCOMING and ANSWERED extras. Call work is posted to the manager's callThread or signal thread,
 * while view changes stay on the main thread. Bus events bring the peer's contact data and the end
 * of the call. onDestroy clears the static instance and the manager's listener only if they still
 * point here, so a newer screen stays attached.
 */
package com.pelbenix.messenger.call.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialog;
import androidx.databinding.DataBindingUtil;

import com.pelbenix.messenger.R;
import com.pelbenix.messenger.activity.BaseActivity;
import com.pelbenix.messenger.app.SmsApp;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppUtils;
import unnamed.CallActivityRunnable;
import unnamed.CallActivityTask;
import unnamed.CallAnswerClickListener;
import unnamed.VideoToggleClickListener;
import unnamed.CallCleanupTask;
import unnamed.CallClickListener;
import unnamed.CallHangupClickListener;
import unnamed.CallHangupTask;
import unnamed.WebRtcCallManager;
import unnamed.CallStateUpdater;
import unnamed.CallTitleObserver;
import unnamed.CameraStarter;
import unnamed.CallToggleClickListener;
import unnamed.CameraSwitchTask;
import unnamed.ContactsController;
import unnamed.ImageLoader;
import unnamed.IntValueHolder;
import unnamed.UserContact;
import unnamed.CallScreenBinding;
import unnamed.CallState;
import unnamed.CallStateEvent;
import unnamed.WebRtcCallClickListener;
import unnamed.WebRtcCallResumeTask;

/**
 * Screen of a WebRTC audio or video call: ringing, answering, the call itself and its controls.
 * The call runs in WebRtcCallManager; this screen only shows it and forwards the user's actions.
 */
public class WebRtcCallActivity extends BaseActivity implements WebRtcCallManager.CallScreen {
    /**
     * volatile so that other threads reading the current screen see the latest value; set in
     * onCreate and cleared in onDestroy.
     */
    public static volatile WebRtcCallActivity instance;
    /**
     * Taken from the intent's "currentAccount", defaulting to BaseActivity.accountId.
     */
    public static int currentAccount;

    public CallScreenBinding binding;
    /**
     * Main-looper handler whose posts are all cancelled in onDestroy.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public AppCompatDialog dialog;
    public boolean isVideo;
    public boolean isVideoCall;
    public boolean isIncoming;
    /**
     * True only for an incoming call not yet answered; onCallAnswered clears it.
     */
    public boolean isPending;
    public boolean isCameraDisabled;
    public boolean isCallActive = true;
    public boolean callEstablished;
    public boolean controlsVisible = true;
    public boolean canToggle = true;
    public boolean peerLoaded;
    public int currentUserId;

    /**
     * Sets canToggle back to true when run.
     */
    public final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            canToggle = true;
        }
    };

    /**
     * An incoming call nobody answers is declined after a minute.
     */
    public final Runnable callTimeoutTask = new Runnable() {
        @Override
        public void run() {
            // Does nothing once the call was answered. Otherwise the manager drops the pending
            // call and endCall finishes the screen.
            if (isPending) {
                WebRtcCallManager.instance.cancelPending();
                endCall();
            }
        }
    };

    @Override
    public View createContentView() {
        // onCreate reads binding right after super.onCreate returns, so it must be set by then.
        binding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.activity_web_rtc_call, null, false);
        return binding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the ringing screen appear over the lock screen, wake the display and keep it on.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        instance = this;
        readIntent(getIntent());
        // The check keeps a second onCreate from registering the same object twice.
        if (!SmsApp.getImageLoader().isRegistered(this)) {
            SmsApp.getImageLoader().register(this);
        }

        WebRtcCallManager manager = WebRtcCallManager.instance;
        manager.listener = this;
        manager.localView = binding.localRenderer;
        manager.remoteView = binding.remoteRenderer;
        // The renderers can only be initialised when the manager already has an EGL context.
        if (manager.eglBase != null) {
            binding.localRenderer.init(manager.eglBase.getEglBaseContext(), null);
            binding.remoteRenderer.init(manager.eglBase.getEglBaseContext(), null);
        }
        binding.localRenderer.setMirror(manager.ready);
        if (isVideo) {
            WebRtcCallManager.callThread.postDelayed(CameraStarter.INSTANCE, 0L); // the camera, shown in localRenderer once it captures
        }

        binding.acceptButton.setOnClickListener(new CallAnswerClickListener(this));
        binding.declineButton.setOnClickListener(new CallToggleClickListener(this));
        binding.endCallButton.setOnClickListener(new CallHangupClickListener(this));
        binding.speakerButton.setOnClickListener(new CallClickListener(this));
        binding.muteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the manager's mute state, tells the peer, and marks the button selected
                // while muted.
                boolean mute = !manager.isMuted();
                manager.setMuted(mute);
                manager.sendMicrophoneState(mute);
                binding.muteButton.setSelected(mute);
            }
        });
        binding.videoButton.setOnClickListener(new VideoToggleClickListener(this));
        binding.switchCameraIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                manager.runOnSignalThread(new CameraSwitchTask(manager));
            }
        });
        binding.remoteContainer.setOnClickListener(new WebRtcCallClickListener(this));
        manager.durationText.observe(this, new CallTitleObserver(this));

        handler.post(new CallActivityRunnable(this));
        handler.post(new CallActivityTask(this));
        // A pending call gets the accept and decline buttons plus a 60000 ms timeout; any other
        // call is treated as answered at once.
        if (isPending) {
            showIncomingUi();
            SmsApp.mainHandler.postDelayed(callTimeoutTask, 60000L);
        } else {
            onCallAnswered();
        }
        showPeer();
        showStatus();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        readIntent(intent);
        // Example: an intent with INCOMING and ANSWERED both true makes isPending false, so the
        // answered controls replace the ringing ones.
        if (!isPending) {
            onCallAnswered();
        }
    }

    public void readIntent(Intent intent) {
        isVideo = intent.getBooleanExtra("isVideo", false);
        isVideoCall = isVideo;
        isIncoming = intent.getBooleanExtra("INCOMING", false);
        // Example: INCOMING true with ANSWERED missing gives a pending call; INCOMING false never
        // does.
        isPending = isIncoming && !intent.getBooleanExtra("ANSWERED", false);
        currentUserId = intent.getIntExtra("currentUserId", 0);
        currentAccount = intent.getIntExtra("currentAccount", BaseActivity.accountId);
    }

    /**
     * The other side of the call in caller_name and caller_avatar (its initials until its photo
     * loads). A user not known yet is asked of the server, which answers with an IntValueHolder.
     */
    public void showPeer() {
        // The peer's user id is read from manager.settings.versionCode, the same value
        // onContactLoaded compares against.
        int peer = WebRtcCallManager.instance.settings.versionCode;
        String name = ContactsController.getInstance(currentAccount).getDisplayName(peer);
        UserContact contact = ContactsController.getInstance(currentAccount).getContact(peer);
        binding.durationText.setText(name);
        // Until the photo loads, or when no contact is known, the placeholder is a text drawable
        // made from the name on a fixed colour.
        ImageLoader.load(ImageLoader.ImageRequestBuilder.asDrawableForView(binding.avatarImage)
                .loadUrlWithToken(contact == null ? null : contact.getAvatarUrl(currentAccount), null)
                .placeholderDrawable(AppUtils.createTextDrawable(name, "#74c6d4")).build());
    }

    /** The server's answer about the other side, taken once. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onContactLoaded(IntValueHolder event) {
        // Only the answer for this call's peer counts, and only the first one; peerLoaded blocks
        // repeats.
        if (event.value == WebRtcCallManager.instance.settings.versionCode && !peerLoaded) {
            peerLoaded = true;
            showPeer();
        }
    }

    /** Where the call stands, in call_status: connected, incoming or calling. */
    public void showStatus() {
        // Connected takes precedence over incoming, which takes precedence over calling.
        binding.statusText.setText(WebRtcCallManager.instance.callState == CallState.CONNECTED ? R.string.call_connected : isIncoming ? R.string.Incoming_call : R.string.call_calling);
    }

    public void showIncomingUi() {
        binding.acceptButton.setVisibility(View.VISIBLE);
        binding.declineButton.setVisibility(View.VISIBLE);
        binding.endCallButton.setVisibility(View.GONE);
    }

    public void onCallAnswered() {
        // Clears the pending flag and cancels the timeout, so the minute cannot decline an
        // answered call.
        isPending = false;
        SmsApp.mainHandler.removeCallbacks(callTimeoutTask);
        binding.acceptButton.setVisibility(View.GONE);
        binding.declineButton.setVisibility(View.GONE);
        binding.endCallButton.setVisibility(View.VISIBLE);
        handler.post(new WebRtcCallResumeTask(this));
        // Call-state work runs on callThread, not on the main thread.
        WebRtcCallManager.callThread.postDelayed(new CallStateUpdater(this), 0L);
        if (isIncoming) {
            WebRtcCallManager.callThread.postDelayed(CallCleanupTask.INSTANCE, 0L); // answers with the caller's offer, or once it arrives
        }
    }

    public void showVideoCallUi() {
        binding.remoteRenderer.setVisibility(View.VISIBLE);
        // The local preview stays hidden while the camera is disabled.
        binding.localContainer.setVisibility(isCameraDisabled ? View.GONE : View.VISIBLE);
        binding.avatarImage.setVisibility(View.GONE);
        binding.switchCameraIcon.setVisibility(View.VISIBLE);
        showStatus();
    }

    public void showVoiceCallUi() {
        binding.remoteRenderer.setVisibility(View.GONE);
        binding.localContainer.setVisibility(View.GONE);
        binding.avatarImage.setVisibility(View.VISIBLE);
        binding.switchCameraIcon.setVisibility(View.GONE);
        showStatus();
    }

    /**
     * A tap on the video hides or shows the call controls.
     */
    public void onVisibleViewClicked() {
        // Taps are ignored on voice calls and before the call is established.
        if (!isVideoCall || !callEstablished) {
            return;
        }
        controlsVisible = !controlsVisible;
        binding.controlsLayout.setVisibility(controlsVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Switches the call audio between loudspeaker and earpiece.
     */
    public void handleButtonClick() {
        // Reads the current speaker state from the manager and sets the opposite on the
        // AudioManager.
        boolean speakerOn = !WebRtcCallManager.instance.isSpeakerOn();
        WebRtcCallManager.instance.audioController.getAudioManager().setSpeakerphoneOn(speakerOn);
        binding.speakerButton.setSelected(speakerOn);
    }

    public void endCall() {
        isCallActive = false;
        // The timeout is removed first so it cannot run endCall a second time. Hangup is posted
        // only while the manager reports a call, but the screen always finishes.
        SmsApp.mainHandler.removeCallbacks(callTimeoutTask);
        if (WebRtcCallManager.isInCall()) {
            WebRtcCallManager.callThread.postDelayed(new CallHangupTask(WebRtcCallManager.instance), 0L);
        }
        finish();
    }

    /**
     * WebRtcCallManager ended the call (the peer hung up or declined, a signal failed, or the ring timed
     * out): the screen closes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallStateEvent(CallStateEvent event) {
        // Other states are ignored. No hangup is posted here, because the manager has already
        // ended the call.
        if (event.state == CallStateEvent.State.ended) {
            isCallActive = false;
            SmsApp.mainHandler.removeCallbacks(callTimeoutTask);
            finish();
        }
    }

    @Override
    public void onDestroy() {
        SmsApp.getImageLoader().unregister(this);
        // A null token removes every callback and message posted to this handler.
        handler.removeCallbacksAndMessages(null);
        SmsApp.mainHandler.removeCallbacks(callTimeoutTask);
        if (dialog != null) {
            dialog.dismiss();
        }
        if (WebRtcCallManager.instance.listener == this) {
            WebRtcCallManager.instance.listener = null;
        }
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
