package unnamed;

import com.microsoft.appcenter.analytics.ingestion.models.StartSessionLog;
import com.microsoft.appcenter.channel.AbstractChannelListener;
import com.microsoft.appcenter.channel.Channel;
import com.microsoft.appcenter.ingestion.models.Log;
import com.microsoft.appcenter.ingestion.models.StartServiceLog;
import com.microsoft.appcenter.utils.context.SessionContext;

import android.os.SystemClock;

import androidx.annotation.NonNull;

import java.util.Date;
import java.util.UUID;

/**
 * Sets a session value on packets, skipping service-start and session-start packets.
 */
public class SessionIdChannelListener extends AbstractChannelListener {

  public final Channel channel;
  public Long d;
  public Long e;
  public UUID sessionId;
  public long lastQueuedLogTime;

  public SessionIdChannelListener(Channel tracker, String name) {
    this.channel = tracker;
  }

  @Override
  public void onPreparingLog(@NonNull Log packet, @NonNull String topicName) {
    if (packet instanceof StartServiceLog) {
      return;
    }
    if (packet instanceof StartSessionLog) {
      return;
    }

    Date timestamp = packet.getTimestamp();
    // Timestamped packets get the session found for that time; others get sessionId, and the elapsed time
    // is recorded in lastQueuedLogTime.
    if (timestamp != null) {
      SessionContext.SessionInfo session =
          SessionContext.getInstance().getSessionAt(timestamp.getTime());
      if (session != null) {
        packet.setSid(session.getSessionId());
      }
    } else {
      packet.setSid(sessionId);
      lastQueuedLogTime = SystemClock.elapsedRealtime();
    }
  }
}
