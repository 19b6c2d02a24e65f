package unnamed;

import android.os.SystemClock;

import androidx.annotation.NonNull;

import java.util.Date;
import java.util.UUID;

/**
 * Sets a session value on packets, skipping io3 and wq3 packets.
 */
public class eo3 extends oo3 {

  public final po3 a;
  public Long d;
  public Long e;
  public UUID b;
  public long c;

  public eo3(po3 tracker, String name) {
    this.a = tracker;
  }

  @Override
  public void b(@NonNull sq3 packet, @NonNull String topicName) {
    if (packet instanceof io3) {
      return;
    }
    if (packet instanceof wq3) {
      return;
    }

    Date timestamp = packet.getTimestamp();
    // Timestamped packets get the session found for that time; others get b, and the elapsed time
    // is recorded in c.
    if (timestamp != null) {
      ls3.a session =
          ls3.b().c(timestamp.getTime());
      if (session != null) {
        packet.h(session.b);
      }
    } else {
      packet.h(b);
      c = SystemClock.elapsedRealtime();
    }
  }
}
