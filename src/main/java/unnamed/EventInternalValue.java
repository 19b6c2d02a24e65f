package unnamed;

import androidx.annotation.Nullable;

import com.google.android.datatransport.runtime.EncodedPayload;

import java.util.Map;

/**
 * Value class behind TransportEventInternal (a transport event): transport name, optional code, payload, event and
 * uptime millis, and metadata.
 */
final class EventInternalValue extends TransportEventInternal {
    public final String a;
    @Nullable
    public final Integer b;
    public final EncodedPayload c;
    public final long d;
    public final long e;
    public final Map<String, String> f;

    EventInternalValue(String transportName, @Nullable Integer code, EncodedPayload payload, long eventMillis, long uptimeMillis, Map<String, String> metadata) {
        this.a = transportName;
        this.b = code;
        this.c = payload;
        this.d = eventMillis;
        this.e = uptimeMillis;
        this.f = metadata;
    }

    @Override
    public String g() {
        return a;
    }

    @Nullable
    @Override
    public Integer c() {
        return b;
    }

    @Override
    public EncodedPayload d() {
        return c;
    }

    @Override
    public long e() {
        return d;
    }

    @Override
    public long h() {
        return e;
    }

    @Override
    public Map<String, String> b() {
        return f;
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
        return a.equals(that.g())
                && (b == null ? that.c() == null : b.equals(that.c()))
                && c.equals(that.d())
                && d == that.e()
                && e == that.h()
                && f.equals(that.b());
    }

    @Override
    public int hashCode() {
        int h = a.hashCode();
        h = h * 1000003 ^ (b == null ? 0 : b.hashCode());
        h = h * 1000003 ^ c.hashCode();
        h = h * 1000003 ^ (int) ((d >>> 32) ^ d);
        h = h * 1000003 ^ (int) ((e >>> 32) ^ e);
        h = h * 1000003 ^ f.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "EventInternal{transportName=" + a + ", code=" + b + ", encodedPayload=" + c
                + ", eventMillis=" + d + ", uptimeMillis=" + e + ", autoMetadata=" + f + "}";
    }

    static final class b extends TransportEventInternal.a {
        public String a;
        @Nullable
        public Integer b;
        public EncodedPayload c;
        public Long d;
        public Long e;
        public Map<String, String> f;

        public TransportEventInternal.a f(String transportName) {
            if (transportName == null) {
                throw new NullPointerException("Null transportName");
            }
            this.a = transportName;
            return this;
        }

        public TransportEventInternal.a d(EncodedPayload payload) {
            if (payload == null) {
                throw new NullPointerException("Null encodedPayload");
            }
            this.c = payload;
            return this;
        }

        public TransportEventInternal.a e(long eventMillis) {
            this.d = eventMillis;
            return this;
        }

        public TransportEventInternal.a g(long uptimeMillis) {
            this.e = uptimeMillis;
            return this;
        }

        @Override
        public Map<String, String> c() {
            if (f == null) {
                throw new IllegalStateException("Property \"autoMetadata\" has not been set");
            }
            return f;
        }

        @Override
        public TransportEventInternal b() {
            if (a == null || c == null || d == null || e == null || f == null) {
                throw new IllegalStateException("Missing required properties");
            }
            return new EventInternalValue(a, b, c, d, e, f);
        }
    }
}
