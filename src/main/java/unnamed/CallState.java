/*
 * Eight phases a call can be in, from IDLE through TERMINATED or RECEIVED_BUSY.
 */
package unnamed;

public enum CallState {
	IDLE,
	DIALING,
	ANSWERING,
	REMOTE_RINGING,
	LOCAL_RINGING,
	CONNECTED,
	TERMINATED,
	RECEIVED_BUSY;
}
