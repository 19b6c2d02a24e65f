/*
 * Static no-op handlers, marked as called from native code under the Observer name, for four
 * PeerConnection.Observer events: connection state, selected candidate pair, standardized ICE
 * state and a new track. Each one ignores its arguments.
 */
package unnamed;

import org.webrtc.CalledByNative;
import org.webrtc.CandidatePairChangeEvent;
import org.webrtc.PeerConnection;
import org.webrtc.RtpTransceiver;

public final class PeerObserverDefaults {

	@CalledByNative("Observer")
	public static void onConnectionChange(PeerConnection.Observer observer, PeerConnection.PeerConnectionState state) {
	}

	@CalledByNative("Observer")
	public static void onSelectedCandidatePairChanged(PeerConnection.Observer observer, CandidatePairChangeEvent event) {
	}

	@CalledByNative("Observer")
	public static void onStandardizedIceConnectionChange(PeerConnection.Observer observer, PeerConnection.IceConnectionState state) {
	}

	@CalledByNative("Observer")
	public static void onTrack(PeerConnection.Observer observer, RtpTransceiver transceiver) {
	}

}
