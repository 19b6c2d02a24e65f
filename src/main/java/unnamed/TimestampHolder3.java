package unnamed;

public class TimestampHolder3 {

    public long timestamp;

    /**
     * selfAudioState is accepted but not stored.
     */
    public TimestampHolder3(long timestamp, float selfAudioState) {

        this.timestamp = timestamp;
    }
}
