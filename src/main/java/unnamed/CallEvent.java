/*
 * A call state change with a message; ended is the only state.
 */
package unnamed;

public class CallEvent {
    public enum State { ended }

    public State state;
    public String message;
}
