/*
 * Deprecated type whose constructor accepts a time, a payload, a state set, a flag and a location
 * but keeps none of them.
 */
package unnamed;

import android.location.Location;

import java.util.Date;
import java.util.Set;

@Deprecated
public class LocationRecord {
    public LocationRecord(Date receiptTimeMs,
                          Payload providerPayload,
                          Set<String> stateMask,
                          boolean priority,
                          Location location) {

    }
}
