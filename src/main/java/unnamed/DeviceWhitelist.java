/*
 * String set that starts out holding the two model names "Pixel" and "Pixel XL".
 */
package unnamed;

import java.util.HashSet;

public class DeviceWhitelist extends HashSet<String> {
    public DeviceWhitelist(final WebRtcCallManager callManager) {
        this.add("Pixel");
        this.add("Pixel XL");
    }
}
