/*
 * Moves an active call into the connected state and runs as a posted task. It marks the manager
 * CONNECTED, picks the video or audio-route notification, and cancels the pending ring timeout on
 * the call thread. On the first connection with settings present, it stops the ringtone and
 * ringback, switches audio to communication mode, plays the connected sound, and resumes the call
 * screen. It then starts the one-second duration ticker. Every run with settings also posts the
 * video-enabled flag to the signal thread.
 */
package unnamed;

import android.media.AudioManager;
import android.media.MediaPlayer;

import com.pelbenix.messenger.call.activity.WebRtcCallActivity;

public final class CallConnectRunnable implements Runnable {
    public final WebRtcCallManager.CallListener target;

    public CallConnectRunnable(WebRtcCallManager.CallListener callListener) {
        this.target = callListener;
    }

    @Override
    public final void run() {
        WebRtcCallManager.CallListener callListener = this.target;
        // The whole body is skipped when no call is in progress, so a task that runs after the
        // call ended changes no state.
        if (WebRtcCallManager.isInCall()) {
            WebRtcCallManager callManager = callListener.callManager;
            callManager.callState = CallState.CONNECTED;
            if (callManager.settings != null && callManager.settings.enabled) {
                callManager.notifier.setState(CallNotifier.NotificationType.IN_VIDEO);
            } else {
                callManager.notifier.setState(callManager.getAudioRoute());
            }
            WebRtcCallManager.callThread.cancel(callManager.ringTimeout);
            if (callManager.settings != null) {
                callManager.callStatus = "done";
                // the connected sound and call timer are started only once
                if (!callManager.active) {
                    CallAudioController soundPlayer = callManager.audioController;
                    boolean speakerOn = callManager.isSpeakerOn();
                    AudioManager audioManager = SystemServiceUtils.getAudioManager(soundPlayer.context);
                    soundPlayer.ringtonePlayer.stop();
                    ToneController ringbackPlayer = soundPlayer.toneController;
                    MediaPlayer mediaPlayer = ringbackPlayer.mediaPlayer;
                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                        // The field is set to null after release so that a later pass finds
                        // nothing to release again.
                        ringbackPlayer.mediaPlayer = null;
                    }
                    // Mode 3 is the platform's in-communication mode. The speakerphone is forced
                    // off only when the manager does not report it on, so an active speaker is
                    // left as it is.
                    audioManager.setMode(3);
                    if (!speakerOn) {
                        audioManager.setSpeakerphoneOn(false);
                    }
                    soundPlayer.soundPool.play(soundPlayer.connectedSoundId, 0.1F, 0.1F, 0, 0, 1.0F);
                    CallSettings callInfo = callManager.settings;
                    if (callInfo.enabled && callManager.videoEnabled) {
                        Integer delay = 500;
                        WebRtcCallManager.callThread.postDelayed(new MaxBitrateTask(callManager, delay), 0L);
                    }
                    callManager.active = true;
                    WebRtcCallManager.CallScreen uiListener = callManager.listener;
                    if (uiListener != null) {
                        WebRtcCallActivity activity = (WebRtcCallActivity) uiListener;
                        AppUtils.runOnUIThread(new WebRtcCallResumeTask(activity), 0L);
                    }
                    // The start time is recorded before the ticker is posted, so the first tick,
                    // one second later, measures from this moment.
                    callManager.callStartTime = System.currentTimeMillis();
                    WebRtcCallManager.callThread.postDelayed(callManager.durationTicker, 1000L);
                }
                callManager.runOnSignalThread(new BooleanStateTask(callManager, callManager.videoEnabled));
            }
        }
    }
}
