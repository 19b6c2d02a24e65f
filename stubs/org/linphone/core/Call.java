// Stand-in for linphone's Call: state and parameters of one SIP call (linphone SDK not served).
package org.linphone.core;

public class Call {
    public enum State {
        Idle, IncomingReceived, OutgoingInit, OutgoingProgress, OutgoingRinging, OutgoingEarlyMedia, Connected,
        StreamsRunning, Paused, Error, End, Released
    }

    private State state = State.Idle;
    private CallParams params = new CallParams();
    private final Core core;
    private final String remoteAddress;

    public Call() {
        this(null, null);
    }

    Call(Core core, String remoteAddress) {
        this.core = core;
        this.remoteAddress = remoteAddress;
    }

    public String getRemoteAddressAsString() {
        return remoteAddress;
    }

    public State getState() {
        return state;
    }

    /** Moves the call to a state and reports it to the core's listeners. */
    public void setState(State state) {
        this.state = state;
        if (core != null) core.onStateChanged(this, state);
    }

    public CallParams getParams() {
        return params;
    }

    public void setParams(CallParams params) {
        this.params = params;
    }

    public void terminate() {
        setState(State.End);
        setState(State.Released);
    }
}
