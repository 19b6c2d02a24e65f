package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.Pair;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.call.functions.BluetoothManager;
import com.pelbenix.messenger.model.MessageModel;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutionException;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.AudioSource;
import org.webrtc.AudioTrack;
import org.webrtc.Camera1Enumerator;
import org.webrtc.Camera2Enumerator;
import org.webrtc.CameraEnumerator;
import org.webrtc.CameraVideoCapturer;
import org.webrtc.DataChannel;
import org.webrtc.DefaultVideoDecoderFactory;
import org.webrtc.DefaultVideoEncoderFactory;
import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RtpSender;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;
import org.webrtc.audio.AudioDeviceModule;
import org.webrtc.audio.JavaAudioDeviceModule;
import org.webrtc.voiceengine.WebRtcAudioManager;
import org.webrtc.voiceengine.WebRtcAudioUtils;

public class WebRtcCallManager {

    public static CallThread callThread = new CallThread("web-rtc");

    public static WebRtcCallManager instance = new WebRtcCallManager();
    public static final Object lock = new Object();
    public CallSettings settings;
    public volatile boolean active;
    public CallAudioController audioController;
    public int cameraCount;
    public RtpSender videoSender;
    public CallState callState;
    public boolean answerPending;
    public HeadsetReceiver headsetReceiver;
    public CallNotifier notifier;
    public CallEventDispatcher eventDispatcher;
    public PeerConnectionFactory peerConnectionFactory;
    public PeerConnection peerConnection;
    public DataChannel dataChannel;
    public MediaConstraints mediaConstraints;
    public VideoSource videoSource;
    public VideoTrack videoTrack;
    public AudioSource audioSource;
    public AudioTrack audioTrack;
    public EglBase eglBase;
    public long callStartTime;
    public SurfaceViewRenderer localView;
    public SurfaceViewRenderer remoteView;
    public List<PeerConnection.IceServer> iceServers;
    public CameraVideoCapturer videoCapturer;
    private SurfaceTextureHelper surfaceTextureHelper;
    public AudioDeviceModule audioDeviceModule;
    public SdpWrapper localSdp;
    public SdpWrapper remoteSdp;
    public MediaStream mediaStream;
    public WebRtcCallManager.CallScreen listener;
    public volatile boolean videoEnabled = true;
    public volatile boolean muted = false;
    public volatile boolean terminated = false;
    public ConcurrentLinkedQueue<IceCandidateData> pendingCandidates = new ConcurrentLinkedQueue<>();
    public boolean remoteDescriptionSet = false;
    public boolean answerSet = false;
    public boolean caller = false;
    public boolean relayOnly = false;
    public String callStatus = "miss";
    public MutableLiveData<String> durationText = new MutableLiveData<>();
    public MutableLiveData<Boolean> cameraState = new MutableLiveData<>();
    public MutableLiveData<Boolean> microphoneState = new MutableLiveData<>();
    public volatile Pair<Long, Long> messageKey = new Pair<>(-1L, -1L);
    public volatile boolean inCall = false;
    public volatile boolean ready = true;
    public boolean canStart = true;
    public MutableLiveData<OneTimeEvent<Boolean>> headsetState = new MutableLiveData<>();
    public MutableLiveData<OneTimeEvent<Boolean>> audioRouteState = new MutableLiveData<>();
    // Publishes the elapsed call time once per second
    public Runnable durationTicker = new Runnable() {
        @Override
        public void run() {
            WebRtcCallManager.this.durationText.postValue(AppUtils.formatDuration(System.currentTimeMillis() - WebRtcCallManager.this.callStartTime));
            // Reschedules itself every 1000 ms until endCall removes it from the call thread.
            WebRtcCallManager.callThread.postDelayed(this, 1000L);
        }
    };
    public Runnable ringTimeout = new CallHangupTask(this);

    public static boolean isInCall() {
        synchronized (lock) {
            WebRtcCallManager current = instance;
            return current != null && current.inCall;
        }
    }

    public boolean isMuted() {
        // Blocks until the call thread answers. An interrupt or a failed result is reported as
        // false.
        SettableResultFuture future = new SettableResultFuture();
        runOnSignalThread(new CallStateCallbackTask(this, future));

        try {
            return ((Boolean) future.get()).booleanValue();
        } catch (InterruptedException | ExecutionException e) {
            return false;
        }
    }

    public boolean isSpeakerOn() {
        SettableResultFuture future = new SettableResultFuture();
        runOnSignalThread(new SpeakerStateTask(this, future));

        try {
            return ((Boolean) future.get()).booleanValue();
        } catch (InterruptedException | ExecutionException e) {
            return false;
        }
    }
    

    public MessageModel getCallMessage() {
        return MessageController.getInstance(this.settings.priority).getMessage(this.messageKey.first, this.messageKey.second);
    }

    public final CallNotifier.NotificationType getAudioRoute() {
        // Any active route (speaker, Bluetooth SCO or wired headset) selects the hands-free
        // notification; otherwise the normal in-call one is used.
        return (!this.audioController.getAudioManager().isSpeakerphoneOn() && !this.audioController.getAudioManager().isBluetoothScoOn() && !this.audioController.getAudioManager().isWiredHeadsetOn()) ? CallNotifier.NotificationType.IN_CALL : CallNotifier.NotificationType.IN_HANDS_FREE_CALL;
    }

    public void updateCallMessage(String status) {
        // Only the caller edits the call message, and only when a message key is set (first >= 0).
        if (this.caller && this.messageKey.first >= 0) {
            try {
                // Duration is in whole seconds, or "0" if the call never connected. For example,
                // 125400 ms elapsed gives "125".
                String duration = this.callStartTime == 0L ? "0" : Long.toString((System.currentTimeMillis() - this.callStartTime) / 1000L);
                MessageModel message = this.getCallMessage();
                JSONObject json = new JSONObject(message.msgData);
                json.put("duration", duration);
                json.put("status", status);
                message.setMsgData(json.toString());
                MessageController.getInstance(this.settings.priority).sendTextMessage(message.to, message.serverId, message.msgData, 0L, "", "", "", "");
                MessageModel messageModel = new MessageModel();
                messageModel.id = message.id;
                messageModel.serverId = message.serverId;
                messageModel.updateMsgType("edit");
                messageModel.setMsgData(message.msgData);
                messageModel.topic = MessageController.getInstance(this.settings.priority).getChatroomKey(ChatroomManager.getInstance(this.settings.priority).getChatroom(message.to));
                JobManagerProvider.getInstance(this.settings.priority).getJobManager(JobManagerProvider.getInstance(this.settings.priority).defaultGroup).addJobInBackground(new ChatActionJob(this.settings.priority, MessageController.getInstance(this.settings.priority).serialize(messageModel), messageModel.topic, messageModel.msgType, 0L));
            } catch (Exception ignored) {
                Object tag = AppUtils.TAG;
            }
        }

    }

    public void reportCall(final SdpWrapper description, final List<IceCandidateData> candidates, final String room) {
        // Does nothing without settings; send errors are ignored.
        if (this.settings == null) {
            return;
        }
        final String topic = "u/" + this.settings.versionCode + "/" + AccountSession.getInstance(this.settings.priority).getUserId();
        try {
            ChatCommandSender.getInstance(this.settings.priority).sendWebRtcSignal("pass", topic, this.settings.enabled ? "rtc_video" : "rtc_audio", room, "", this.caller ? "Client A" : "Client B", this.settings.dataSaver, description, candidates);
        } catch (Exception ignored) {
        }
    }

    public void setLoudspeaker(final boolean enabled) {
        this.runOnSignalThread(new BooleanStateTask(this, enabled));
    }

    public void setMuted(final boolean muted) {
        this.runOnSignalThread(new MuteTask(this, muted));
    }

    /**
     * Tears the call down under the global lock. Calling it a second time does nothing, because
     * terminated is checked first and set near the end.
     */
    public void endCall() {
        synchronized (WebRtcCallManager.lock) {
            if (terminated) {
                return;
            }
            final CallNotifier notifier = this.notifier;
            if (notifier != null) {
                notifier.setState(CallNotifier.NotificationType.PROCESSING);
            }
            // All call flags are reset before native objects are released, so isInCall and other
            // readers see the call as over as soon as this begins.
            callStartTime = 0L;
            cameraCount = 0;
            inCall = false;
            videoEnabled = true;
            muted = false;
            caller = false;
            relayOnly = false;
            remoteDescriptionSet = false;
            answerSet = false;
            active = false;
            canStart = true;
            ready = true;
            answerPending = false;
            localSdp = null;
            remoteSdp = null;
            remoteDevice = null;
            cameraState.postValue(false);
            microphoneState.postValue(false);
            this.callStatus = "miss";
            this.pendingCandidates.clear();
            this.durationText.postValue("");
            final BluetoothManager bluetoothManager = BluetoothManager.getInstance();
            // Unregistering a receiver that was never registered throws; the exception is
            // swallowed so teardown continues.
            try {
                bluetoothManager.stop();
                bluetoothManager.context.unregisterReceiver(bluetoothManager);
            } catch (Exception ignored) {
            }
            ReceiverManager.getInstance().unregisterPhoneCallReceiver();
            SmsApp.getImageLoader().unregister(this);
            try {
                SmsApp.appContext.unregisterReceiver(headsetReceiver);
            } catch (Exception ignored) {
            }
            callThread.cancel(ringTimeout);
            callThread.cancel(durationTicker);

            // Capture is stopped before the capturer, sources, connection and factory are
            // disposed; the factory is disposed last of the WebRTC objects, after everything
            // created from it.
            if (this.videoCapturer != null) {
                try {
                    this.videoCapturer.stopCapture();
                } catch (final InterruptedException e) {
                    // An interrupt while stopping capture aborts the rest of teardown with a
                    // RuntimeException, leaving terminated false.
                    throw new RuntimeException(e);
                }

                this.videoCapturer.dispose();
            }
            this.videoCapturer = null;
            if (this.surfaceTextureHelper != null) {
                this.surfaceTextureHelper.dispose();
            }
            this.surfaceTextureHelper = null;
            if (this.videoSource != null) {
                this.videoSource.dispose();
            }
            this.videoSource = null;
            if (this.audioSource != null) {
                this.audioSource.dispose();
            }
            this.audioSource = null;
            if (this.dataChannel != null) {
                this.dataChannel.dispose();
                this.dataChannel = null;
            }
            // close() is called before dispose() so that the connection is shut down before its
            // native resources are freed.
            if (this.peerConnection != null) {
                this.peerConnection.close();
                this.peerConnection.dispose();
            }
            this.peerConnection = null;
            this.videoTrack = null;
            if (this.peerConnectionFactory != null) {
                this.peerConnectionFactory.dispose();
            }
            this.peerConnectionFactory = null;
            if (this.localView != null) {
                this.localView.release();
            }
            this.localView = null;
            if (this.remoteView != null) {
                this.remoteView.release();
            }
            this.remoteView = null;
            // The EGL context is released after both renderers that draw with it.
            if (this.eglBase != null) {
                this.eglBase.release();
            }
            eglBase = null;
            videoSender = null;

            if (this.audioDeviceModule != null) {
                this.audioDeviceModule.release();
            }
            this.audioDeviceModule = null;

            // Captured before callState is overwritten below; it decides whether the end sound is
            // played.
            final boolean playEndSound = callState == CallState.DIALING || callState == CallState.REMOTE_RINGING || callState == CallState.RECEIVED_BUSY || callState == CallState.CONNECTED;
            if (audioController != null) {
                // These are posted to the call thread; audioController is nulled before they run,
                // so those tasks must not rely on it.
                setLoudspeaker(true);
                setMuted(false);
                final CallAudioController controller = audioController;
                final AudioManager audioManager = SystemServiceUtils.getAudioManager(controller.context);
                controller.ringtonePlayer.stop();
                final ToneController toneController = controller.toneController;
                final MediaPlayer tonePlayer = toneController.mediaPlayer;
                if (tonePlayer != null) {
                    tonePlayer.release();
                    toneController.mediaPlayer = null;
                }
                // Short end-of-call sound only when the call got past the ringing stage
                if (playEndSound) {
                    controller.soundPool.play(controller.endSoundId, 0.1F, 0.1F, 0, 0, 1.0F);
                }
                // Mode 0 is AudioManager.MODE_NORMAL, returning the device from in-call audio
                // mode.
                audioManager.setMode(0);
                controller.screenLock.release();
                audioController = null;
            }
            iceServers = null;
            messageKey = new Pair<Long, Long>(-1L, -1L);
            terminated = true;
            active = false;
            callState = CallState.TERMINATED;
            // Unlike the earlier use, this call has no null check, so endCall throws if no
            // notifier was ever created.
            notifier.setState(CallNotifier.NotificationType.IDLE);
        }
    }

    // Forces constant bitrate on the opus payload and drops the audio level header extension
    public final SessionDescription mungeSdp(SessionDescription sdp) {
        // The description is changed only by the two regex passes; the type is carried over
        // unchanged into a new SessionDescription.
        String mungedSdp = sdp.description;

        // Appends ";cbr=1" to every opus fmtp line (payload 111) that lacks it; the lookahead
        // keeps an existing cbr parameter from being added twice, and the line ending is
        // normalised to CRLF.
        mungedSdp = mungedSdp.replaceAll("(a=fmtp:111 ((?!cbr=).)*)\r?\n", "$1;cbr=1\r\n");
        // Deletes the whole extmap line for the audio level extension, including its line break,
        // so no blank line is left behind in the SDP.
        mungedSdp = mungedSdp.replaceAll(".+urn:ietf:params:rtp-hdrext:ssrc-audio-level.*\r?\n", "");

        return new SessionDescription(sdp.type, mungedSdp);
    }

    /**
     * Sets up notifications, audio, ringing and the receivers for a new call. settings must be set
     * beforehand; it is dereferenced without a check.
     */
    public void startCall(final Context context) {
        this.inCall = true;
        this.terminated = false;
        this.notifier = new CallNotifier(context);
        this.eventDispatcher = new CallEventDispatcher();
        this.eventDispatcher.handlers.add(new CrashHandler(this.notifier));
        this.notifier.setState(CallNotifier.NotificationType.PROCESSING);
        this.callState = CallState.IDLE;
        this.videoEnabled = this.settings.enabled;
        (this.audioController = new CallAudioController(context)).screenLock.acquire();
        // When settings.video is true the ringtone plays and the ring timeout is 5 seconds;
        // otherwise no ringtone plays here and the timeout is 30 seconds.
        if (this.settings.video) {
            final CallAudioController audioController = this.audioController;
            final Uri defaultUri = Settings.System.DEFAULT_RINGTONE_URI;
            final Uri parse = Uri.parse("android.resource://" + context.getPackageName() + "/raw/in");
            final AudioManager audioManager = SystemServiceUtils.getAudioManager(audioController.context);
            // The speaker is turned on only when neither a wired headset nor a Bluetooth SCO
            // device is in use.
            final boolean b = !audioManager.isWiredHeadsetOn() && !audioManager.isBluetoothScoOn();
            // Mode 1 is AudioManager.MODE_RINGTONE.
            audioManager.setMode(1);
            audioManager.setMicrophoneMute(false);
            audioManager.setSpeakerphoneOn(b);
            final RingtonePlayer ringtonePlayer = audioController.ringtonePlayer;
            final AudioManager audioManager2 = SystemServiceUtils.getAudioManager(ringtonePlayer.context);
            if (ringtonePlayer.mediaPlayer != null) {
                ringtonePlayer.mediaPlayer.release();
            }
            // The system default ringtone is tried first; the bundled raw resource is used only if
            // no player could be created from it.
            if (defaultUri != null) {
                ringtonePlayer.mediaPlayer = ringtonePlayer.createPlayer(defaultUri);
            }
            if (ringtonePlayer.mediaPlayer == null && parse != null) {
                ringtonePlayer.mediaPlayer = ringtonePlayer.createPlayer(parse);
            }
            final int ringerMode = audioManager2.getRingerMode();
            final Context context2 = ringtonePlayer.context;
            boolean shouldVibrate;
            // With a player, vibration requires a vibrator and a ringer mode other than silent
            // (0). Without a player, vibration is always used so the call is still signalled.
            if (ringtonePlayer.mediaPlayer != null) {
                final Vibrator vibrator = (Vibrator) context2.getSystemService(Context.VIBRATOR_SERVICE);
                shouldVibrate = vibrator != null && vibrator.hasVibrator() && ringerMode != 0;
            } else {
                shouldVibrate = true;
            }
            if (shouldVibrate) {
                // Repeat index 1 loops the pattern from its second element until it is cancelled.
                ringtonePlayer.vibrator.vibrate(RingtonePlayer.VIBRATION_PATTERN, 1);
            }
            // The ringtone is played only in ringer mode 2 (RINGER_MODE_NORMAL); in vibrate mode
            // only vibration is used.
            if (ringtonePlayer.mediaPlayer != null && ringerMode == 2) {
                try {
                    if (!ringtonePlayer.mediaPlayer.isPlaying()) {
                        ringtonePlayer.mediaPlayer.prepare();
                        ringtonePlayer.mediaPlayer.start();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            AppUtils.postDelayed(new RingtoneRestoreTask(ringtonePlayer, audioManager2), 0L);
                        }
                    }
                }
                catch (IllegalStateException | IOException ex) {
                    ex.getMessage();
                    // A player that failed to prepare or start is dropped, so later stop calls do
                    // not touch it.
                    ringtonePlayer.mediaPlayer = null;
                }
            }
            callThread.postDelayed(ringTimeout, 5000L);
        }
        else {
            callThread.postDelayed(ringTimeout, 30000L);
        }
        final IntentFilter intentFilter = new IntentFilter("android.intent.action.HEADSET_PLUG");
        if (headsetReceiver == null) {
            headsetReceiver = new HeadsetReceiver();
        }
        // The receiver is reused between calls, and endCall unregisters it so that registering
        // again does not add a duplicate.
        context.registerReceiver(headsetReceiver, intentFilter);
        // Video calls start on the loudspeaker and audio calls start on the earpiece.
        this.setLoudspeaker(this.videoEnabled);
        this.setMuted(false);
        // Drop any stale sticky call state before announcing the new call
        final BindingContext eventHub = SmsApp.getImageLoader();
        // Removes a leftover CallStateEvent so that new subscribers are not given the state of
        // a previous call.
        eventHub.removeStickyEvent(CallStateEvent.class);
        SmsApp.getImageLoader().post(new CallStateEvent(CallStateEvent.Action.started));
    }

    @Nullable
    public final CameraVideoCapturer findCapturer(final Context context, final boolean b) {
        boolean camera2Supported = false;
        try {
            // isSupported may throw on some devices; any Throwable falls back to the Camera1
            // enumerator.
            camera2Supported = Camera2Enumerator.isSupported(context);
        } catch (Throwable ignored) {
        }
        CameraEnumerator cameraEnumerator;
        if (camera2Supported) {
            cameraEnumerator = new Camera2Enumerator(context);
        }
        else {
            cameraEnumerator = new Camera1Enumerator(true);
        }
        final String[] deviceNames = cameraEnumerator.getDeviceNames();
        this.cameraCount = deviceNames.length;
        for (final String s : deviceNames) {
            if (b && cameraEnumerator.isFrontFacing(s) || !b && cameraEnumerator.isBackFacing(s)) {
                return cameraEnumerator.createCapturer(s, null);
            }
        }
        return null;
    }

    public void startCapture(final Context context, final boolean b) {
        final CameraVideoCapturer findCapturer = this.findCapturer(context, b);
        if (findCapturer != null) {
            this.videoCapturer = findCapturer;
        }
        else {
            this.videoCapturer = this.findCapturer(context, false);
        }
        final CameraVideoCapturer videoCapturer = this.videoCapturer;
        if (videoCapturer != null) {
            // eglBase and videoSource must already exist; startOutgoingRinging creates eglBase and
            // createLocalTracks creates videoSource.
            this.surfaceTextureHelper = SurfaceTextureHelper.create("VideoCapturerThread", this.eglBase.getEglBaseContext());
            videoCapturer.initialize(this.surfaceTextureHelper, context, this.videoSource.getCapturerObserver());
        }
    }

    public void startOutgoingRinging(final Context context) {
        if (!this.settings.video) {
            final CallAudioController audioController = this.audioController;
            final ToneController.ToneType toneType = ToneController.ToneType.RINGING;
            final AudioManager audioManager = SystemServiceUtils.getAudioManager(audioController.context);
            audioManager.setMicrophoneMute(false);
            // Mode 3 is AudioManager.MODE_IN_COMMUNICATION, set before the ringback tone starts.
            audioManager.setMode(3);
            final ToneController toneController = audioController.toneController;
            // Raw sound resources for the ringing and busy tones
            int soundRes;
            if (toneType == ToneController.ToneType.RINGING) {
                soundRes = 2131755067;
            } else {
                if (toneType != ToneController.ToneType.BUSY) {
                    throw new IllegalArgumentException("Not a valid sound type");
                }
                soundRes = 2131755066;
            }
            if (toneController.mediaPlayer != null) {
                toneController.mediaPlayer.release();
            }
            final MediaPlayer player = new MediaPlayer();
            toneController.mediaPlayer = player;
            // API 21 and below use the legacy stream type 0 (STREAM_VOICE_CALL). Later versions
            // use attributes with content type speech (1) and usage voice communication (2).
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
                player.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
            } else {
                player.setAudioAttributes(new AudioAttributes.Builder().setContentType(1).setUsage(2).build());
            }
            // The tone loops until the tone player is released in endCall.
            toneController.mediaPlayer.setLooping(true);
            final Uri uri = Uri.parse("android.resource://" + toneController.context.getPackageName() + "/" + soundRes);
            try {
                toneController.mediaPlayer.setDataSource(toneController.context, uri);
                toneController.mediaPlayer.prepare();
                toneController.mediaPlayer.start();
            } catch (IllegalArgumentException | SecurityException | IllegalStateException | IOException e) {
                e.getMessage();
            }
        }
        if (this.settings.video) {
            this.callState = CallState.LOCAL_RINGING;
            this.notifier.setState(CallNotifier.NotificationType.INTERACTIVE);
        }
        else {
            this.callState = CallState.DIALING;
            this.notifier.setState(getAudioRoute());
        }
        // The EGL context must exist before the codec factories below, which are built on it.
        this.eglBase = EglBaseFactory.createWithConfig(null, EglBase.CONFIG_PLAIN);
        ReceiverManager.getInstance().registerPhoneCallReceiver();
        if (!SmsApp.getImageLoader().isRegistered(this)) {
            SmsApp.getImageLoader().register(this);
        }
        BluetoothManager.getInstance().setBluetoothEnabled(true);
        final AudioRecordErrorLogger recordErrorLogger = new AudioRecordErrorLogger(this);
        final AudioTrackErrorLogger trackErrorLogger = new AudioTrackErrorLogger(this);
        final HashSet<String> set = new EchoCancelWhitelist(this);
        final HashSet<String> set2 = new DeviceWhitelist(this);
        // The WebRTC software echo canceller is turned on only for listed models; OpenSL ES is
        // disabled for every model that is not on the second list.
        if (set.contains(Build.MODEL)) {
            WebRtcAudioUtils.setWebRtcBasedAcousticEchoCanceler(true);
        }
        if (!set2.contains(Build.MODEL)) {
            WebRtcAudioManager.setBlacklistDeviceForOpenSLESUsage(true);
        }
        this.audioDeviceModule = JavaAudioDeviceModule.builder(context).setUseHardwareNoiseSuppressor(WebRtcAudioUtils.isNoiseSuppressorSupported()).setAudioRecordErrorCallback(recordErrorLogger).setAudioTrackErrorCallback(trackErrorLogger).createAudioDeviceModule();
        // The factory must be initialized before the builder is used to create it.
        PeerConnectionFactory.initialize(PeerConnectionFactory.InitializationOptions.builder(context).createInitializationOptions());
        final PeerConnectionFactory.Options options = new PeerConnectionFactory.Options();
        final DefaultVideoEncoderFactory defaultVideoEncoderFactory = new DefaultVideoEncoderFactory(this.eglBase.getEglBaseContext(), true, true);
        final DefaultVideoDecoderFactory defaultVideoDecoderFactory = new DefaultVideoDecoderFactory(this.eglBase.getEglBaseContext());
        this.peerConnectionFactory = PeerConnectionFactory.builder().setOptions(options).setAudioDeviceModule(this.audioDeviceModule).setVideoEncoderFactory(defaultVideoEncoderFactory).setVideoDecoderFactory(defaultVideoDecoderFactory).createPeerConnectionFactory();
        // The module is released right after being handed to the factory; endCall releases it once
        // more and sets the field to null.
        this.audioDeviceModule.release();
    }

    /**
     * Must run after startOutgoingRinging has created the factory. The video track starts disabled
     * and the audio track enabled.
     */
    public void createLocalTracks() {
        (this.mediaConstraints = new MediaConstraints()).optional.add(new MediaConstraints.KeyValuePair("DtlsSrtpKeyAgreement", "true"));
        this.videoSource = this.peerConnectionFactory.createVideoSource(false);
        (this.videoTrack = this.peerConnectionFactory.createVideoTrack("100", this.videoSource)).setEnabled(false);
        this.audioSource = this.peerConnectionFactory.createAudioSource(this.mediaConstraints);
        (this.audioTrack = this.peerConnectionFactory.createAudioTrack("101", this.audioSource)).setEnabled(true);
    }


    public void createPeerConnection(final boolean relayOnly) throws NullPointerException {
        final MediaConstraints mediaConstraints = new MediaConstraints();
        mediaConstraints.optional.add(new MediaConstraints.KeyValuePair("DtlsSrtpKeyAgreement", "true"));
        // iceServers must be set before this call; the configuration is built from that list as
        // is.
        final PeerConnection.RTCConfiguration peerConnection$RTCConfiguration = new PeerConnection.RTCConfiguration(this.iceServers);
        peerConnection$RTCConfiguration.tcpCandidatePolicy = PeerConnection.TcpCandidatePolicy.ENABLED;
        peerConnection$RTCConfiguration.bundlePolicy = PeerConnection.BundlePolicy.MAXBUNDLE;
        peerConnection$RTCConfiguration.rtcpMuxPolicy = PeerConnection.RtcpMuxPolicy.REQUIRE;
        peerConnection$RTCConfiguration.continualGatheringPolicy = PeerConnection.ContinualGatheringPolicy.GATHER_CONTINUALLY;
        this.relayOnly = relayOnly;
        if (relayOnly) {
            // In relay-only mode only TURN relay candidates are gathered, so no direct or
            // reflexive paths are tried.
            peerConnection$RTCConfiguration.iceTransportsType = PeerConnection.IceTransportsType.RELAY;
        }
        peerConnection$RTCConfiguration.keyType = PeerConnection.KeyType.ECDSA;
        this.peerConnection = this.peerConnectionFactory.createPeerConnection(peerConnection$RTCConfiguration, mediaConstraints, new CallListener("localPeerCreation") {
            @Override
            public void onAddStream(final MediaStream mediaStream) {
                String format = "onAddStream() called with: mediaStream = [" + mediaStream + "]";
                WebRtcCallManager.callThread.postDelayed(new CallStreamRunnable(this, mediaStream), 0L);
            }

            @Override
            public void onConnectionChange(final PeerConnection.PeerConnectionState peerConnectionState) {
                // Ordinals: 1 connecting, 2 connected, 4 failed, 5 closed
                final int n = peerConnectionState.ordinal();
                if (n == 1) {
                    WebRtcCallManager.callThread.postDelayed(new CallConnectingRunnable(this), 0L);
                }
                else if (n == 2) {
                    WebRtcCallManager.callThread.postDelayed(new CallConnectRunnable(this), 0L);
                }
                else if (n == 4) {
                    WebRtcCallManager.callThread.postDelayed(new CallHangupTask(WebRtcCallManager.this), 0L);
                }
                else if (n == 5) {
                    WebRtcCallManager.callThread.postDelayed(new PlayerUpdateRunnable(this), 0L);
                }
            }

            @Override
            public void onDataChannel(final DataChannel dataChannel) {
                final String string = "onDataChannel() called with: dataChannel = [" + dataChannel + "]";
                dataChannel.registerObserver(new DataChannel.Observer() {
                    @Override
                    public void onBufferedAmountChange(final long n) {
                    }

                    @Override
                    public void onMessage(final DataChannel.Buffer buffer) {
                        if (buffer.binary) {
                            final String binaryLog = "Received binary msg over " + dataChannel;
                            return;
                        }
                        final ByteBuffer data = buffer.data;
                        // Reads capacity() bytes starting at the buffer's current position, so
                        // this assumes the message fills the whole buffer from position 0.
                        final byte[] array = new byte[data.capacity()];
                        data.get(array);
                        final String message = new String(array, Charset.forName("UTF-8"));
                        final String messageLog = "Got msg: " + message + " over " + dataChannel;
                        try {
                            final JSONObject jsonObject = new JSONObject(message);
                            if (jsonObject.has("type")) {
                                // Messages are JSON with a type of "ice", "bye", "microphone" or
                                // "camera". Unknown types and parse errors are ignored.
                                if ("ice".equals(jsonObject.getString("type"))) {
                                    final List fromJson = (List) SmsApp.getJobQueue().fromJson(jsonObject.getString("candidates"), new TypeToken<ArrayList<IceCandidateData>>() {}.type);
                                    for (int i = 0; i < fromJson.size(); ++i) {
                                        WebRtcCallManager.this.addIceCandidate((IceCandidateData) fromJson.get(i));
                                    }
                                }
                                else if ("bye".equals(jsonObject.getString("type"))) {
                                    WebRtcCallManager.callThread.postDelayed(ScheduledTask.INSTANCE, 0L);
                                }
                                else if ("microphone".equals(jsonObject.getString("type"))) {
                                    // The sender negates the flag before sending, so negating it
                                    // again here restores the sender's original value. For
                                    // example, sendMicrophoneState(true) sends enabled=false, and
                                    // the receiver posts true.
                                    WebRtcCallManager.this.microphoneState.postValue(!jsonObject.getBoolean("enabled"));
                                }
                                else if ("camera".equals(jsonObject.getString("type"))) {
                                    WebRtcCallManager.this.cameraState.postValue(!jsonObject.getBoolean("enabled"));
                                }
                            }
                        }
                        catch (Exception ignored) {
                        }
                    }

                    @Override
                    public void onStateChange() {
                    }
                });
            }

            @Override
            public void onIceCandidate(final IceCandidate iceCandidate) {
                String format = "onIceCandidate() called with: iceCandidate = [" + iceCandidate + "]";
                WebRtcCallManager.callThread.postDelayed(new IceCandidateTask(this, iceCandidate), 0L);
            }
        });
        // The video sender is kept only when video is enabled in settings, so that it can be
        // looked up later; with several video senders the last one wins.
        if (this.settings.enabled) {
            final List<String> singletonList = Collections.singletonList("100");
            this.peerConnection.addTrack(this.videoTrack, singletonList);
            for (final RtpSender videoSender : this.peerConnection.getSenders()) {
                if (videoSender.track() != null) {
                    if (videoSender.track().kind().equals("video")) {
                        this.videoSender = videoSender;
                    }
                }
            }
        }
        final DataChannel.Init init = new DataChannel.Init();
        // Ordered delivery keeps control messages in the order they were sent.
        init.ordered = true;
        final PeerConnection peerConnection = this.peerConnection;
        this.dataChannel = peerConnection.createDataChannel("webrtcSignaling", init);
        final MediaStream localMediaStream = this.peerConnectionFactory.createLocalMediaStream("102");
        localMediaStream.addTrack(this.audioTrack);
        // videoTrack is added to the stream even when it was not added as a track above.
        localMediaStream.addTrack(this.videoTrack);
        this.peerConnection.addStream(localMediaStream);
    }

    public void acceptCall() throws SignalingException {
        // If no offer has arrived yet, answering is deferred by setting answerPending; nothing
        // else is done here.
        if (localSdp == null) {
            answerPending = true;
            return;
        }
        callState = CallState.ANSWERING;
        audioController.ringtonePlayer.stop();
        callThread.cancel(ringTimeout);
        final SettableResultFuture remoteResult = new SettableResultFuture();
        this.peerConnection.setRemoteDescription(new SdpObserver() {
            @Override
            public void onCreateFailure(final String s) {
            }

            @Override
            public void onCreateSuccess(final SessionDescription sessionDescription) {
            }

            @Override
            public void onSetFailure(final String s) {
                remoteResult.setException(new SignalingException(s));
            }

            @Override
            public void onSetSuccess() {
                remoteResult.onResult(Boolean.TRUE);
            }
        }, new SessionDescription(SessionDescription.Type.OFFER, localSdp.getSdp()));
        try {
            // Blocks until the remote offer is applied; a set failure surfaces as
            // ExecutionException and is rethrown as SignalingException below.
            remoteResult.get();
            // The flag is raised once setRemoteDescription completes, so candidates arriving
            // meanwhile stay in the queue.
            remoteDescriptionSet = true;
            // Queued candidates can only be applied once a remote description exists, so the queue
            // is drained after the offer is set and before the answer is created.
            while (pendingCandidates.size() > 0) {
                addIceCandidate(pendingCandidates.poll());
            }
            final SettableResultFuture answerResult = new SettableResultFuture();
            peerConnection.createAnswer(new SdpObserver() {
                @Override
                public void onCreateFailure(final String s) {
                    answerResult.setException(new SignalingException(s));
                }

                @Override
                public void onCreateSuccess(final SessionDescription sessionDescription) {
                    answerResult.onResult(sessionDescription);
                }

                @Override
                public void onSetFailure(final String s) {
                    throw new AssertionError();
                }

                @Override
                public void onSetSuccess() {
                    throw new AssertionError();
                }
            }, new MediaConstraints());
            // The answer is munged before being set locally, so the local description and what is
            // reported to the peer are the same text.
            final SessionDescription mungeSdp = this.mungeSdp((SessionDescription) answerResult.get());
            final SettableResultFuture localResult = new SettableResultFuture();
            this.peerConnection.setLocalDescription(new SdpObserver() {
                @Override
                public void onCreateFailure(final String s) {

                }

                @Override
                public void onCreateSuccess(final SessionDescription sessionDescription) {

                }

                @Override
                public void onSetFailure(final String s) {
                    localResult.setException(new SignalingException(s));
                }

                @Override
                public void onSetSuccess() {
                    localResult.onResult(Boolean.TRUE);
                }
            }, mungeSdp);
            localResult.get();
            // The answer is stored in remoteSdp and sent with an empty candidate list; candidates
            // travel separately.
            reportCall(this.remoteSdp = new SdpWrapper(mungeSdp.type.canonicalForm(), mungeSdp.description), new ArrayList<IceCandidateData>(), "answer");
        }
        catch (InterruptedException cause2) {
            throw new AssertionError(cause2);
        }
        catch (ExecutionException cause) {
            throw new SignalingException(cause);
        }
    }

    public void createOffer() throws SignalingException {
        // Marks this side as the caller before anything else; addIceCandidate uses this flag to
        // decide which description gates candidates.
        caller = true;
        // Create a media constraints instance.
        final MediaConstraints mediaConstraints = new MediaConstraints();
        final SettableResultFuture offerResult = new SettableResultFuture();
        peerConnection.createOffer(new SdpObserver() {
            @Override
            public void onCreateFailure(final String s) {
                offerResult.setException(new SignalingException(s));
            }

            @Override
            public void onCreateSuccess(final SessionDescription sessionDescription) {
                offerResult.onResult(sessionDescription);
            }

            @Override
            public void onSetFailure(final String s) {
                throw new AssertionError();
            }

            @Override
            public void onSetSuccess() {
                throw new AssertionError();
            }
        }, mediaConstraints);
        try {
            // Waits for the offer to be created, then munges it before setting it locally so the
            // reported offer matches the applied one.
            final SessionDescription mungeSdp = mungeSdp((SessionDescription) offerResult.get());
            final SettableResultFuture muteTask2 = new SettableResultFuture();
            peerConnection.setLocalDescription(new SdpObserver() {
                @Override
                public void onCreateFailure(final String s) {

                }

                @Override
                public void onCreateSuccess(final SessionDescription sessionDescription) {

                }

                @Override
                public void onSetFailure(final String s) {
                    muteTask2.setException(new SignalingException(s));
                }

                @Override
                public void onSetSuccess() {
                    muteTask2.onResult(Boolean.TRUE);
                }
            }, mungeSdp);
            muteTask2.get();
            // The caller keeps its own offer in localSdp; the callee uses the same field for the
            // offer it received.
            reportCall(this.localSdp = new SdpWrapper(mungeSdp.type.canonicalForm(), mungeSdp.description), new ArrayList<IceCandidateData>(), "offer");
        }
        catch (InterruptedException cause2) {
            throw new AssertionError(cause2);
        }
        catch (ExecutionException cause) {
            throw new SignalingException(cause);
        }
    }

    public int getCameraCount() {
        SettableResultFuture task  = new SettableResultFuture();
        runOnSignalThread(new CameraCountTask(this, task));

        try {
            return (Integer) task.get();
        }

        catch (InterruptedException | ExecutionException e) {
            return 0;
        }

    }

    public String getCallStatus() {
        SettableResultFuture result = new SettableResultFuture();
        runOnSignalThread(new ConnectionStateTask(this, result));
        try {
            return (String) result.get();
        }
        catch (InterruptedException | ExecutionException e) {
            return "";
        }
    }

    public void cancelPending() {
        runOnSignalThread(new ResetTimerRunnable(this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBluetoothHeadphoneEvent(FlagHolder event) {
        runOnSignalThread(new BluetoothHeadphoneTask(this, event));
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onPhoneCall(ChatFlags event) {
        if (event.name.equals("CallReceiver.MSG_CALL_START")) {
            callThread.postDelayed(new CallMuteRunnable(this), 0L);
        }
    }

    public void setMicrophoneEnabled(final boolean muted) {
        runOnSignalThread(new ScheduleCallTask(this, muted));
    }

    /**
     * Unlike the other getters, this one propagates interruption and task failure to the caller.
     */
    public boolean isVideoEnabled() throws ExecutionException, InterruptedException {
        SettableResultFuture muteTask2 = new SettableResultFuture();
        runOnSignalThread(new VideoStateTask(this, muteTask2));
        return (Boolean) muteTask2.get();
    }

    public void setRemoteAnswer(SdpWrapper sdp) throws SignalingException {
        // Cancelling the ring timeout happens before the description is applied; answerSet is
        // raised only after it, so candidates arriving during the wait are queued.
        remoteSdp = sdp;
        callThread.cancel(ringTimeout);

        SettableResultFuture answerResult = new SettableResultFuture();

        SessionDescription answer = new SessionDescription(SessionDescription.Type.ANSWER, sdp.getSdp());
        peerConnection.setRemoteDescription(new SdpObserver() {
            @Override
            public void onCreateSuccess(SessionDescription sessionDescription) {
            }

            @Override
            public void onSetSuccess() {
                answerResult.onResult(Boolean.TRUE);
            }

            @Override
            public void onCreateFailure(String s) {
            }

            @Override
            public void onSetFailure(String s) {
                answerResult.setException(new SignalingException(s));
            }
        }, answer);

        try {
            answerResult.get();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        } catch (ExecutionException e) {
            throw new SignalingException(e);
        }
        answerSet = true;
        // Queued candidates are applied only after the answer has been set successfully; on
        // failure they stay queued.
        while (pendingCandidates.size() > 0) {
            IceCandidateData candidate = pendingCandidates.poll();
            addIceCandidate(candidate);
        }
    }

    // Candidates are queued until the remote description has been applied
    public synchronized void addIceCandidate(final IceCandidateData iceCandidateData) {
        // The caller may only apply candidates after the remote answer is set (answerSet); the
        // callee waits for the remote offer (remoteDescriptionSet). Otherwise the candidate is
        // queued and applied later when the queue is drained.
        if (this.caller) {
            if (this.answerSet) {
                final PeerConnection peerConnection = this.peerConnection;
                // A candidate arriving after endCall has nulled the connection is dropped silently
                // rather than queued.
                if (peerConnection != null) {
                    peerConnection.addIceCandidate(new IceCandidate(iceCandidateData.getSdpMid(), iceCandidateData.getSdpMLineIndex(), iceCandidateData.getSdp()));
                }
            }
            else {
                this.pendingCandidates.add(iceCandidateData);
            }
        }
        else if (this.remoteDescriptionSet) {
            final PeerConnection peerConnection2 = this.peerConnection;
            if (peerConnection2 != null) {
                peerConnection2.addIceCandidate(new IceCandidate(iceCandidateData.getSdpMid(), iceCandidateData.getSdpMLineIndex(), iceCandidateData.getSdp()));
            }
        }
        else {
            this.pendingCandidates.add(iceCandidateData);
        }
    }

    public final void runOnSignalThread(Runnable task) {
        // Runs the task inline when already on the call thread and posts it otherwise. This lets
        // the blocking getters below call future.get() from other threads without deadlocking the
        // call thread on its own queue.
        if (Thread.currentThread().getName().equals(callThread.getName())) {
            task.run();
        } else {
            callThread.postDelayed(task, 0L);
        }
    }

    public void sendSignal(final String s) {
        this.runOnSignalThread(new SendDataRunnable(this, s));
    }

    public void sendCameraState(final boolean b) {
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", "camera");
            // Sends the inverse of the argument under the key "enabled"; the receiving side
            // inverts it back.
            jsonObject.put("enabled", !b);
            this.sendSignal(jsonObject.toString());
        }
        catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    public void sendMicrophoneState(final boolean b) {
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", "microphone");
            jsonObject.put("enabled", !b);
            this.sendSignal(jsonObject.toString());
        }
        catch (JSONException ex) {
            ex.printStackTrace();
        }
    }


    public class HeadsetReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            if (intent.getAction().equals("android.intent.action.HEADSET_PLUG")) {
                final int intExtra = intent.getIntExtra("state", -1);
                // state 1 means plugged and state 0 unplugged; any other value, including a
                // missing extra (-1), is ignored.
                if (intExtra != 0) {
                    if (intExtra == 1) {
                        BluetoothManager.getInstance().routeToBluetooth();
                        WebRtcCallManager.instance.setLoudspeaker(false);
                        WebRtcCallManager.this.headsetState.postValue(new OneTimeEvent<>(Boolean.TRUE));
                    }
                }
                else {
                    if (BluetoothManager.getInstance().isBluetoothConnected()) {
                        BluetoothManager.getInstance().disconnect();
                    }
                    else {
                        // The speaker state is read through the call thread, which blocks if this
                        // broadcast arrives on a thread other than the call thread.
                        WebRtcCallManager.instance.setLoudspeaker(WebRtcCallManager.this.isSpeakerOn());
                    }
                    WebRtcCallManager.this.headsetState.postValue(new OneTimeEvent<>(Boolean.FALSE));
                }
            }
        }
    }

    public static class SignalingException extends Exception
    {
        public SignalingException(final String s) {
            super(s);
        }

        public SignalingException(final Throwable t) {
            super(t);
        }
    }

    public interface CallScreen
    {
    }

    /**
     * Peer connection observer of this manager; the tasks it posts reach the manager through it.
     */
    public class CallListener extends LoggingPeerObserver
    {
        public final WebRtcCallManager callManager = WebRtcCallManager.this;

        public CallListener(String label) {
            super(label);
        }
    }


    public String remoteDevice;

    public String getRemoteDevice() {
        return remoteDevice;
    }
}
