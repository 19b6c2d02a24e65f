/*
 * Mutable record that pairs a long timestamp with a boolean enabled flag.
 */
package unnamed;

public class TimestampedFlag {
   public long timestamp;
   public boolean enabled;

   public TimestampedFlag(long timestamp, long extra, boolean enabled) {
      this.timestamp = timestamp;
      this.enabled = enabled;
   }
}
