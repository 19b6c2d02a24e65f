/*
 * Immutable BackendResponse that holds a status and a wait time in milliseconds. Equality and
 * hashing are by value against any BackendResponse.
 */
package unnamed;

import com.google.android.datatransport.runtime.backends.BackendResponse;

public final class BackendResponseValue extends BackendResponse {

  public final long nextRequestWaitMillis;

  public final BackendResponse.Status status;

  public BackendResponseValue(BackendResponse.Status status, long nextRequestWaitMillis) {
    // A null status is rejected here, so equals and hashCode can dereference status without
    // further checks.
    if (status == null) {
      throw new NullPointerException("Null status");
    }
    this.status = status;
    this.nextRequestWaitMillis = nextRequestWaitMillis;
  }

  @Override
  public long getNextRequestWaitMillis() {
    return nextRequestWaitMillis;
  }

  @Override
  public BackendResponse.Status getStatus() {
    return status;
  }

  @Override
  public String toString() {
    return "BackendResponse{"
        + "status=" + status
        + ", "
        + "nextRequestWaitMillis=" + nextRequestWaitMillis
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // This accepts any BackendResponse, not only this class, and compares it through its getters.
    if (o instanceof BackendResponse) {
      BackendResponse that = (BackendResponse) o;
      return (this.status.equals(that.getStatus()))
           && (this.nextRequestWaitMillis == that.getNextRequestWaitMillis());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.status.hashCode();
    h$ *= 1000003;
    // Folds the long's high 32 bits into its low 32 bits before casting, so both halves affect the
    // hash.
    h$ ^= (int) ((this.nextRequestWaitMillis >>> 32) ^ this.nextRequestWaitMillis);
    return h$;
  }

}
