package unnamed;

/**
 * Owner of a worker thread, tracking whether that thread is busy.
 */
public class ThreadManager {
    public enum State { IDLE }

    public volatile State state = State.IDLE;

    public void setState(State state) {
        this.state = state;
    }
}
