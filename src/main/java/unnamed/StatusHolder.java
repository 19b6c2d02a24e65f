/*
 * Mutable holder for a two-value state, started or finished, set at construction.
 */
package unnamed;

public class StatusHolder {
    public static enum State {
        started,
        finished;

        private State() {
        }
    }

    public State state;

    public StatusHolder(State state) {
        this.state = state;
    }
}
