/*
 * Immutable ResultHolder that pairs a non-null payload with a non-null priority; its code is
 * always null. equals accepts any ResultHolder whose code is null and whose value and meta are
 * equal, and hashCode combines the payload and priority hashes.
 */
package unnamed;

import androidx.annotation.Nullable;

/**
 * The class contains both an object that encapsulates the event information, and a priority.
 */
public final class PrioritizedEvent<T> extends ResultHolder<T> {
  /**
   * The code argument is ignored, and getCode returns null whatever is passed. A null payload or
   * priority throws NullPointerException, so both fields are non-null afterwards.
   */
  public PrioritizedEvent(@Nullable Integer code, T payload, Priority priority) {
    if (null == payload) {
      throw new NullPointerException("Null payload");
    }

    this.payload = payload;

    if (null == priority) {
      throw new NullPointerException("Null priority");
    }

    this.priority = priority;
  }

  @Override
  @Nullable
  public Integer getCode() {
    return null;
  }

  /**
   * Returns The object that encapsulates the details of the event.
   */
  @Override
  public T getValue() {
    return payload;
  }

  /**
   * Returns:
   * The priority.
   */
  @Override
  public Priority getMeta() {
    return priority;
  }

  public final T payload;
  public final Priority priority;

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ResultHolder) {
      ResultHolder<?> that = (ResultHolder<?>) o;
      // Any ResultHolder is accepted, not only PrioritizedEvent, so an instance of another
      // subclass with a null code and matching value and meta compares equal from this side.
      return (that.getCode() == null) && this.payload.equals(that.getValue()) && this.priority.equals(that.getMeta());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts from a fixed seed, XORs in the payload hash, multiplies by 1000003, then XORs in the
    // priority hash. Int overflow simply wraps around.
    int h = 0xd5009d89;
    h ^= this.payload.hashCode();
    h *= 1000003;
    h ^= this.priority.hashCode();
    return h;
  }

	@Override
	public String toString() {
		return "Event{" +
			"code=" + null +
			", payload=" + payload +
			", priority=" + priority +
			"}";
	}
}
