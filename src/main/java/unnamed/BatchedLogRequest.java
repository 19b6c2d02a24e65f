/*
 * Immutable holder for a list of log requests, serialized under the field name logRequest. The
 * constructor rejects a null list.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.firebase.encoders.annotations.Encodable;

import java.util.List;

public final class BatchedLogRequest extends LogBatch {

  public final List<LogRequest> logRequests;

  public BatchedLogRequest(List<LogRequest> logRequests) {
    if (logRequests == null) {
      throw new NullPointerException("Null logRequests");
    }
    this.logRequests = logRequests;
  }

  @Encodable.Field(name = "logRequest")
  @NonNull
  @Override
  public List<LogRequest> getLogRequests() {
    return logRequests;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof LogBatch) {
      LogBatch that = (LogBatch) o;
      return (this.logRequests.equals(that.getLogRequests()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Equality accepts any LogBatch with an equal list, so the hash depends only on the list. For
    // an empty list, whose hash is 1, h is 1000003 ^ 1 = 1000002.
    int h = 1;
    h *= 1000003;
    h ^= this.logRequests.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "BatchedLogRequest{"
      + "logRequests=" + logRequests
      + "}";
  }
}
