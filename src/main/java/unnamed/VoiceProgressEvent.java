package unnamed;

public class VoiceProgressEvent {

    public long timestamp;

    /**
     * selfAudioState is accepted but not stored.
     */
    public VoiceProgressEvent(long timestamp, float selfAudioState) {

        this.timestamp = timestamp;
    }
}
