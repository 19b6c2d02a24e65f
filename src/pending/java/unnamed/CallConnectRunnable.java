package unnamed;

import android.media.AudioManager;
import android.media.MediaPlayer;

import com.pelbenix.messenger.call.activity.WebRtcCallActivity;

public final class CallConnectRunnable implements Runnable {
    public final CallManager3.CallListener target;

    public CallConnectRunnable(CallManager3.CallListener callListener) {
        this.target = callListener;
    }

    @Override
    public final void run() {
        CallManager3.CallListener callListener = this.target;
        // Does nothing once no call is active, so a late post cannot mark an ended call as
        // connected.
        if (CallManager3.hasActiveCall()) {
            CallManager3 callManager = callListener.callManager;
            callManager.callState = CallState.CONNECTED;
            if (callManager.isVideoCall()) {
                callManager.statusTracker.setStatus(CallStatusTracker.Status.IN_VIDEO);
            } else {
                callManager.statusTracker.setStatus(callManager.getCurrentStatus());
            }
            // The connect timeout is cancelled before anything else so it cannot fire after the
            // call connected.
            CallManager3.callQueue.cancelRunnable(callManager.connectTimeoutRunnable);
            if (callManager.callInfo != null) {
                callManager.callStatus = "done";
                // the connected sound and call timer are started only once
                if (!callManager.connectedHandled) {
                    CallSoundPlayer soundPlayer = callManager.soundPlayer;
                    boolean speakerOn = callManager.speakerOn;
                    AudioManager audioManager = SystemServiceUtils.getAudioManager(soundPlayer.context);
                    // Ringtone and ringback are stopped before the connected sound plays; the
                    // ringback player is released and cleared so it is not reused.
                    soundPlayer.ringtonePlayer.stop();
                    RingbackPlayer ringbackPlayer = soundPlayer.ringbackPlayer;
                    MediaPlayer mediaPlayer = ringbackPlayer.mediaPlayer;
                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                        ringbackPlayer.mediaPlayer = null;
                    }
                    // Mode 3 is AudioManager.MODE_IN_COMMUNICATION.
                    audioManager.setMode(3);
                    if (!speakerOn) {
                        audioManager.setSpeakerphoneOn(false);
                    }
                    soundPlayer.soundPool.play(soundPlayer.connectedSoundId, 0.1F, 0.1F, 0, 0, 1.0F);
                    CallInfo callInfo = callManager.callInfo;
                    if (callInfo.hasVideo && callInfo.videoEnabled) {
                        Integer delay = 500;
                        CallManager3.callQueue.postRunnable(new EnableVideoRunnable(callManager, delay), 0L);
                    }
                    // Set before the UI and timer steps so a repeated run skips this whole block.
                    callManager.connectedHandled = true;
                    CallManager3.CallUiListener uiListener = callManager.uiListener;
                    if (uiListener != null) {
                        WebRtcCallActivity activity = (WebRtcCallActivity) uiListener;
                        AppUtils.runOnUIThread(new CallConnectedUiRunnable(activity), 0L);
                    }
                    callManager.callStartTime = System.currentTimeMillis();
                    // The timer first ticks one second after the recorded start time.
                    CallManager3.callQueue.postRunnable(callManager.callTimerRunnable, 1000L);
                }
                // Pending state is applied on every connected run, even when the one-time block is
                // skipped.
                callManager.applyState(callManager.pendingState);
            }
        }
    }
}
