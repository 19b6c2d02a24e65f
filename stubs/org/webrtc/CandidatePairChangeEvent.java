// Stand-in for WebRTC's CandidatePairChangeEvent (library not served): no members are called.
package org.webrtc;

public final class CandidatePairChangeEvent {
}
