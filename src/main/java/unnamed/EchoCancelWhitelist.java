package unnamed;

import java.util.HashSet;

/**
 * Device models whose built-in echo canceller is unreliable, so the WebRTC one is used instead.
 */
public class EchoCancelWhitelist extends HashSet<String> {
    public EchoCancelWhitelist(final WebRtcCallManager callManager) {
        this.add("D6503");
        this.add("ONE A2005");
        this.add("MotoG3");
    }
}
