package unnamed;

import java.util.ArrayList;

/**
 * The accelerometer samples of a shake check, and the listener a detected shake is for.
 * ShakeDetectRunnable records each sample and counts the swings past threshold on each axis.
 */
public final class ShakeDetector {
    /** Told of a shake; MainActivityCallback holds the main screen. */
    public interface Listener {
    }

    /** One accelerometer reading. */
    public final class Sample {
        public final float x;
        public final float y;
        public final float z;
        public final long timestamp;

        public Sample(float x, float y, float z, long timestamp) {
            this.x = x;
            this.y = y;
            this.z = z;
            this.timestamp = timestamp;
        }
    }

    public final Object lock = new Object();
    public final ArrayList<Sample> samples = new ArrayList<>();
    public final Listener listener;
    public final float threshold;
    public final int minShakeCount;

    public ShakeDetector(Listener listener, float threshold, int minShakeCount) {
        this.listener = listener;
        this.threshold = threshold;
        this.minShakeCount = minShakeCount;
    }
}
