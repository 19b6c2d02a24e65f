package unnamed;

/**
 * A countdown whose state MessageTask advances by one tick each time it runs.
 */
public class CountdownView {
    public final State state;

    public CountdownView(int seconds) {
        this.state = new State(seconds);
    }

    public static class State {
        public int remaining;

        public State(int remaining) {
            this.remaining = remaining;
        }

        public void tick() {
            if (remaining > 0) {
                remaining--;
            }
        }
    }
}
