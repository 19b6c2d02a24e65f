package unnamed;

/**
 * Holds the counter that ZeroCounterTask restarts: a timer and the count it has reached.
 */
public class CounterHost {
    public Counter host = new Counter();

    public static class Counter {
        public Timer timer = new Timer();
        public int count;
    }

    /** A timer that only runs while active. */
    public static class Timer {
        public boolean active;

        public void setActive(boolean active) {
            this.active = active;
        }
    }
}
