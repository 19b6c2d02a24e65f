/*
 * Immutable implementation of TransportEventInternal: g, c, d, e, h and b return transport name,
 * code, payload, event millis, uptime millis and metadata. Equality and hashing cover all six
 * values. The nested builder b collects them, rejecting a null name or payload at once and
 * checking the rest when b() builds.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.android.datatransport.runtime.EncodedPayload;

import java.util.Map;

/**
 * Value class behind TransportEventInternal (a transport event): transport name, optional code, payload, event and
 * uptime millis, and metadata.
 */
final class EventInternalValue extends TransportEventInternal {
    public final String transportName;
    @Nullable
    public final Integer code;
    public final EncodedPayload encodedPayload;
    public final long eventMillis;
    public final long uptimeMillis;
    public final Map<String, String> autoMetadata;

    EventInternalValue(String transportName, @Nullable Integer code, EncodedPayload payload, long eventMillis, long uptimeMillis, Map<String, String> metadata) {
        this.transportName = transportName;
        this.code = code;
        this.encodedPayload = payload;
        this.eventMillis = eventMillis;
        this.uptimeMillis = uptimeMillis;
        this.autoMetadata = metadata;
    }

    @Override
    public String g() {
        return transportName;
    }

    @Nullable
    @Override
    public Integer c() {
        return code;
    }

    @Override
    public EncodedPayload d() {
        return encodedPayload;
    }

    @Override
    public long e() {
        return eventMillis;
    }

    @Override
    public long h() {
        return uptimeMillis;
    }

    @Override
    public Map<String, String> b() {
        return autoMetadata;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof TransportEventInternal)) {
            return false;
        }
        TransportEventInternal that = (TransportEventInternal) o;
        // Compares through the accessor methods, so an instance equals any TransportEventInternal
        // with the same six values; code may be null on both sides, while the other fields are
        // non-null when built through b.
        return transportName.equals(that.g())
                && (code == null ? that.c() == null : code.equals(that.c()))
                && encodedPayload.equals(that.d())
                && eventMillis == that.e()
                && uptimeMillis == that.h()
                && autoMetadata.equals(that.b());
    }

    @Override
    public int hashCode() {
        // Each value's hash is mixed in by multiplying the running result by 1000003 and XOR-ing;
        // a null code adds 0.
        int h = transportName.hashCode();
        h = h * 1000003 ^ (code == null ? 0 : code.hashCode());
        h = h * 1000003 ^ encodedPayload.hashCode();
        // Folds the 64-bit value into an int as Long.hashCode does: for 4294967297 the high word 1
        // XOR the low word 1 gives 0.
        h = h * 1000003 ^ (int) ((eventMillis >>> 32) ^ eventMillis);
        h = h * 1000003 ^ (int) ((uptimeMillis >>> 32) ^ uptimeMillis);
        h = h * 1000003 ^ autoMetadata.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "EventInternal{transportName=" + transportName + ", code=" + code + ", encodedPayload=" + encodedPayload
                + ", eventMillis=" + eventMillis + ", uptimeMillis=" + uptimeMillis + ", autoMetadata=" + autoMetadata + "}";
    }

    /**
     * Holds values until b() builds; eventMillis and uptimeMillis are boxed so null means not yet
     * set, and code may stay null.
     */
    static final class b extends TransportEventInternal.a {
        public String transportName;
        @Nullable
        public Integer code;
        public EncodedPayload encodedPayload;
        public Long eventMillis;
        public Long uptimeMillis;
        public Map<String, String> autoMetadata;

        /**
         * Null is rejected here rather than at build time.
         */
        public TransportEventInternal.a f(String transportName) {
            if (transportName == null) {
                throw new NullPointerException("Null transportName");
            }
            this.transportName = transportName;
            return this;
        }

        public TransportEventInternal.a d(EncodedPayload payload) {
            if (payload == null) {
                throw new NullPointerException("Null encodedPayload");
            }
            this.encodedPayload = payload;
            return this;
        }

        public TransportEventInternal.a e(long eventMillis) {
            this.eventMillis = eventMillis;
            return this;
        }

        public TransportEventInternal.a g(long uptimeMillis) {
            this.uptimeMillis = uptimeMillis;
            return this;
        }

        /**
         * Reading autoMetadata before it is set throws instead of returning null.
         */
        @Override
        public Map<String, String> c() {
            if (autoMetadata == null) {
                throw new IllegalStateException("Property \"autoMetadata\" has not been set");
            }
            return autoMetadata;
        }

        @Override
        public TransportEventInternal b() {
            // Any required value still null fails the build; only code may be missing.
            if (transportName == null || encodedPayload == null || eventMillis == null || uptimeMillis == null || autoMetadata == null) {
                throw new IllegalStateException("Missing required properties");
            }
            return new EventInternalValue(transportName, code, encodedPayload, eventMillis, uptimeMillis, autoMetadata);
        }
    }
}
