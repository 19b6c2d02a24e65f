package unnamed;

/**
 * Reports on the call thread whether the loudspeaker is on; false outside a call.
 */
public final class SpeakerStateTask implements Runnable {
    public final WebRtcCallManager manager;
    public final SettableResultFuture callback;

    public SpeakerStateTask(WebRtcCallManager manager, SettableResultFuture callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void run() {
        CallAudioController audioController = manager.audioController;
        callback.onResult(WebRtcCallManager.isInCall() && audioController != null
                && audioController.getAudioManager().isSpeakerphoneOn());
    }
}
