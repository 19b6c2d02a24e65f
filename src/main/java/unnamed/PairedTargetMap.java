/*
 * Holds two separate maps from DigestKey to CacheValue and lets callers pick one with a flag: true
 * selects secondaryMap and false selects primaryMap.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class PairedTargetMap {
    public final Map<DigestKey, CacheValue<?>> primaryMap = new HashMap<>();
    public final Map<DigestKey, CacheValue<?>> secondaryMap = new HashMap<>();

    public PairedTargetMap() {
    }

    public final Map<DigestKey, CacheValue<?>> getMapFor(boolean useSecondary) {
        return useSecondary ? this.secondaryMap : this.primaryMap;
    }
}
