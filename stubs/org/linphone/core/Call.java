// Stand-in for linphone's Call: state and parameters of one SIP call (linphone SDK not served).
package org.linphone.core;

public class Call {
    public enum State {
        Idle, IncomingReceived, OutgoingInit, OutgoingProgress, OutgoingRinging, OutgoingEarlyMedia, Connected,
        StreamsRunning, Paused, Error, End, Released
    }

    private State state = State.Idle;
    private CallParams params = new CallParams();

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
    }

    public CallParams getParams() {
        return params;
    }

    public void setParams(CallParams params) {
        this.params = params;
    }

    public void terminate() {
        state = State.End;
    }
}
