/*
 * Holder type with nullable tzMillis and zone fields, plus a shared EMPTY instance created from
 * two null arguments.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.util.TimeZone;

public class TimeZoneHolder {
    public static final TimeZoneHolder EMPTY = new TimeZoneHolder(null, null);
    @Nullable
    public final Long tzMillis = null;
    @Nullable
    public final TimeZone zone = null;


    public TimeZoneHolder(@Nullable Long tzMillis, @Nullable TimeZone zone) {
    }
}
