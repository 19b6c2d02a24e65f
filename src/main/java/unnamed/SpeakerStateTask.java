package unnamed;

/**
 * Reports on the call thread whether the loudspeaker is on; false outside a call.
 */
public final class SpeakerStateTask implements Runnable {
    public final CallManager3 manager;
    public final ResultCallback6 callback;

    public SpeakerStateTask(CallManager3 manager, ResultCallback6 callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void run() {
        CallAudioController audioController = manager.audioController;
        callback.onResult(CallManager3.isInCall() && audioController != null
                && audioController.getAudioManager().isSpeakerphoneOn());
    }
}
