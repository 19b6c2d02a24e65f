/*
 * Holds one logged event as an immutable value, created either directly or by filling the nested
 * Builder and calling build. The builder keeps every field boxed or nullable, so an unset value
 * stays null; build unboxes the three time values into the event's primitive fields. equals,
 * hashCode and toString all go by field contents, and the byte array is compared, hashed and
 * printed by its elements rather than by identity. No state is shared between events and builders
 * except the byte array reference handed from one to the other.
 */
package com.google.android.datatransport.cct.internal;

import androidx.annotation.Nullable;

import java.util.Arrays;

public final class LogEventImpl extends LogEvent {

  /**
   * Immutable log event value. The nullable fields are code, extension bytes, JSON extension and
   * connection info.
   */
  public final long eventTimeMs;

  public final Integer eventCode;

  public final long eventUptimeMs;

  /**
   * Because the same array is returned by getSourceExtension, writing into it afterwards changes
   * what equals, hashCode and toString report for this event.
   */
  public final byte[] sourceExtension;

  public final String sourceExtensionJsonProto3;

  public final long timezoneOffsetSeconds;

  public final NetworkConnectionInfo networkConnectionInfo;

  /**
   * The tag argument is accepted but not stored.
   */
  public LogEventImpl(
          long eventTimeMs,
          Integer eventCode,
          long eventUptimeMs,
          byte[] sourceExtension,
          String sourceExtensionJsonProto3,
          long timezoneOffsetSeconds,
          NetworkConnectionInfo networkConnectionInfo,
          LogEventAccessTag tag) {
    this.eventTimeMs = eventTimeMs;
    this.eventCode = eventCode;
    this.eventUptimeMs = eventUptimeMs;
    // The array is kept by reference, not copied.
    this.sourceExtension = sourceExtension;
    this.sourceExtensionJsonProto3 = sourceExtensionJsonProto3;
    this.timezoneOffsetSeconds = timezoneOffsetSeconds;
    this.networkConnectionInfo = networkConnectionInfo;
  }

  @Override
  public long getEventTimeMs() {
    return eventTimeMs;
  }

  @Override
  @Nullable
  public Integer getEventCode() {
    return eventCode;
  }

  @Override
  public long getEventUptimeMs() {
    return eventUptimeMs;
  }

  @Override
  @Nullable
  public byte[] getSourceExtension() {
    return sourceExtension;
  }

  @Override
  @Nullable
  public String getSourceExtensionJsonProto3() {
    return sourceExtensionJsonProto3;
  }

  @Override
  public long getTimezoneOffsetSeconds() {
    return timezoneOffsetSeconds;
  }

  @Override
  @Nullable
  public NetworkConnectionInfo getNetworkConnectionInfo() {
    return networkConnectionInfo;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Equal to any LogEvent with the same field values, not only to LogEventImpl.
    if (o instanceof LogEvent) {
      LogEvent that = (LogEvent) o;
      // Primitive times are compared with ==, and each nullable object counts as equal only when
      // both sides are null or equals holds. When the other event is a LogEventImpl its array
      // field is read directly instead of through the getter. Arrays.equals treats two null arrays
      // as equal but a null array and an empty one as different.
      return this.eventTimeMs == that.getEventTimeMs()
              && ((this.eventCode == null)
              ? (that.getEventCode() == null)
              : this.eventCode.equals(that.getEventCode()))
              && this.eventUptimeMs == that.getEventUptimeMs()
              && Arrays.equals(this.sourceExtension,
              (that instanceof LogEventImpl) ? ((LogEventImpl) that).sourceExtension : that.getSourceExtension())
              && ((this.sourceExtensionJsonProto3 == null)
              ? (that.getSourceExtensionJsonProto3() == null)
              : this.sourceExtensionJsonProto3.equals(that.getSourceExtensionJsonProto3()))
              && this.timezoneOffsetSeconds == that.getTimezoneOffsetSeconds()
              && ((this.networkConnectionInfo == null)
              ? (that.getNetworkConnectionInfo() == null)
              : this.networkConnectionInfo.equals(that.getNetworkConnectionInfo()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is mixed in by multiplying by 1000003 and then XOR-ing; longs are folded to int
    // as high ^ low.
    long h = 1000003;
    long x = this.eventTimeMs;
    int r = 1;
    r *= h;
    r ^= (int) ((x >>> 32) ^ x);
    r *= h;
    r ^= (this.eventCode == null) ? 0 : this.eventCode.hashCode();
    r *= h;
    x = this.eventUptimeMs;
    r ^= (int) ((x >>> 32) ^ x);
    r *= h;
    // Uses the array's contents, to match the Arrays.equals check in equals.
    r ^= Arrays.hashCode(this.sourceExtension);
    r *= h;
    r ^= (this.sourceExtensionJsonProto3 == null) ? 0 : this.sourceExtensionJsonProto3.hashCode();
    r *= h;
    x = this.timezoneOffsetSeconds;
    r ^= (int) ((x >>> 32) ^ x);
    r *= h;
    r ^= (this.networkConnectionInfo == null) ? 0 : this.networkConnectionInfo.hashCode();
    return r;
  }

  @Override
  public String toString() {
    // The prefix is always "LogEvent{" whatever the runtime class, and Arrays.toString prints the
    // bytes or the word null.
    return "LogEvent{" + "eventTimeMs=" + eventTimeMs + ", eventCode=" + eventCode + ", eventUptimeMs=" + eventUptimeMs + ", sourceExtension=" + Arrays.toString(sourceExtension) + ", sourceExtensionJsonProto3=" + sourceExtensionJsonProto3 + ", timezoneOffsetSeconds=" + timezoneOffsetSeconds + ", networkConnectionInfo=" + networkConnectionInfo + "}";
  }

  /**
   * Mutable holder; boxed fields stay null until they are set.
   */
  public static final class Builder extends LogEvent.Builder {
    /**
     * The time fields are boxed so that an unset value shows up as null rather than as zero.
     */
    public Long eventTimeMs;
    public Integer eventCode;
    public Long eventUptimeMs;
    public byte[] sourceExtension;
    public String sourceExtensionJsonProto3;
    public Long timezoneOffsetSeconds;
    public NetworkConnectionInfo networkConnectionInfo;

    @Override
    public LogEvent.Builder setEventTimeMs(long eventTimeMs) {
      // The primitive argument is autoboxed, so after this call the field is no longer null.
      this.eventTimeMs = eventTimeMs;
      return this;
    }

    @Override
    public LogEvent.Builder setEventCode(@Nullable Integer eventCode) {
      this.eventCode = eventCode;
      return this;
    }

    @Override
    public LogEvent.Builder setEventUptimeMs(long eventUptimeMs) {
      this.eventUptimeMs = eventUptimeMs;
      return this;
    }

    /**
     * This setter and the JSON one below have no public modifier, so only code in this package can
     * set the extensions.
     */
    @Override
    LogEvent.Builder setSourceExtension(@Nullable byte[] sourceExtension) {
      this.sourceExtension = sourceExtension;
      return this;
    }

    @Override
    LogEvent.Builder setSourceExtensionJsonProto3(@Nullable String sourceExtensionJsonProto3) {
      this.sourceExtensionJsonProto3 = sourceExtensionJsonProto3;
      return this;
    }

    @Override
    public LogEvent.Builder setTimezoneOffsetSeconds(long timezoneOffsetSeconds) {
      this.timezoneOffsetSeconds = timezoneOffsetSeconds;
      return this;
    }

    @Override
    public LogEvent.Builder setNetworkConnectionInfo(@Nullable NetworkConnectionInfo networkConnectionInfo) {
      this.networkConnectionInfo = networkConnectionInfo;
      return this;
    }

    /** The three boxed times are required: building without them throws a NullPointerException. */
    @Override
    public LogEvent build() {
      // Each call makes a new event from the current field values, so one builder can be reused.
      // Any byte array it holds is shared with every event it builds, and the tag is passed as
      // null because the constructor ignores it.
      return new LogEventImpl(eventTimeMs, eventCode, eventUptimeMs, sourceExtension,
              sourceExtensionJsonProto3, timezoneOffsetSeconds, networkConnectionInfo, null);
    }
  }
}
