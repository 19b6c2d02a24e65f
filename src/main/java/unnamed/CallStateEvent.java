/*
 * Carries exactly one of a call state (only ended) or an action (only started); each constructor
 * leaves the other field null.
 */
package unnamed;

public class CallStateEvent {
    public enum State { ended }

    public enum Action { started }

    public final State state;
    public final Action action;

    public CallStateEvent(State state) {
        this.state = state;
        this.action = null;
    }

    public CallStateEvent(Action action) {
        this.state = null;
        this.action = action;
    }
}
