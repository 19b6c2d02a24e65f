/*
 * Holds one immutable log request: two timestamps, optional client info, a log source id or name,
 * a list of log events and a QoS tier. The constructor stores each argument as given, and the
 * accessors return those fields unchanged, all but the two longs marked nullable. Equality and
 * hashing go by value over the same seven fields in the same order, with null matching only null.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.firebase.encoders.annotations.Encodable;

import java.util.List;

public final class AutoValue_LogRequest extends LogRequest {
    
    public final ClientInfo clientInfo;
    
    public final List<LogEvent> logEvents;
    
    public final Integer logSource;
    
    public final String logSourceName;
    
    public final QosTier qosTier;
    
    public final long requestTimeMs;
    
    public final long requestUptimeMs;

    public AutoValue_LogRequest(long requestTimeMs, long requestUptimeMs, ClientInfo clientInfo, Integer logSource, String logSourceName, List<LogEvent> logEvents, QosTier qosTier, AutoValue_LogRequest$Marker marker) {
        this.requestTimeMs = requestTimeMs;
        this.requestUptimeMs = requestUptimeMs;
        this.clientInfo = clientInfo;
        this.logSource = logSource;
        this.logSourceName = logSourceName;
        this.logEvents = logEvents;
        this.qosTier = qosTier;
    }

    @Override // unnamed.LogRequest
    @Nullable
    public ClientInfo clientInfo() {
        return this.clientInfo;
    }

    /**
     * The Firebase encoders Field annotation encodes the events list under the name logEvent
     * instead of the accessor's name.
     */
    @Override // unnamed.LogRequest
    @Nullable
    @Encodable.Field(name = "logEvent")
    public List<LogEvent> logEvents() {
        return this.logEvents;
    }

    @Override // unnamed.LogRequest
    @Nullable
    public Integer logSource() {
        return this.logSource;
    }

    @Override // unnamed.LogRequest
    @Nullable
    public String logSourceName() {
        return this.logSourceName;
    }

    @Override // unnamed.LogRequest
    @Nullable
    public QosTier qosTier() {
        return this.qosTier;
    }

    public String toString() {
        // The output is labelled LogRequest, not with this class's name, and lists fields in
        // constructor order.
        return "LogRequest{requestTimeMs=" + this.requestTimeMs + ", requestUptimeMs=" + this.requestUptimeMs + ", clientInfo=" + this.clientInfo + ", logSource=" + this.logSource + ", logSourceName=" + this.logSourceName + ", logEvents=" + this.logEvents + ", qosTier=" + this.qosTier + "}";
    }

    @Override // unnamed.LogRequest
    public long requestTimeMs() {
        return this.requestTimeMs;
    }

    @Override // unnamed.LogRequest
    public long requestUptimeMs() {
        return this.requestUptimeMs;
    }

    /**
     * Accepts any LogRequest, not only this class, and reads the other side through its accessors,
     * so another implementation holding equal values compares equal.
     */
    public boolean equals(Object obj) {
        boolean equal = true;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LogRequest)) {
            return false;
        }
        LogRequest logRequest = (LogRequest) obj;
        // The two longs are compared first; each nullable field after them fails when exactly one
        // side is null or when equals on the non-null side says no.
        if (this.requestTimeMs != logRequest.requestTimeMs() || this.requestUptimeMs != logRequest.requestUptimeMs()) {
            return false;
        }
        ClientInfo info = this.clientInfo;
        if (info == null) {
            if (logRequest.clientInfo() != null) {
                return false;
            }
        } else if (!info.equals(logRequest.clientInfo())) {
            return false;
        }
        Integer num = this.logSource;
        if (num == null) {
            if (logRequest.logSource() != null) {
                return false;
            }
        } else if (!num.equals(logRequest.logSource())) {
            return false;
        }
        String str = this.logSourceName;
        if (str == null) {
            if (logRequest.logSourceName() != null) {
                return false;
            }
        } else if (!str.equals(logRequest.logSourceName())) {
            return false;
        }
        List<LogEvent> list = this.logEvents;
        if (list == null) {
            if (logRequest.logEvents() != null) {
                return false;
            }
        } else if (!list.equals(logRequest.logEvents())) {
            return false;
        }
        QosTier tier = this.qosTier;
        if (tier == null) {
            if (logRequest.qosTier() != null) {
                return false;
            }
        } else if (!tier.equals(logRequest.qosTier())) {
            return false;
        }
        // Reached only when every field matched; equal is never changed, so this is true.
        return equal;
    }

    public int hashCode() {
        long timeMs = this.requestTimeMs;
        long uptimeMs = this.requestUptimeMs;
        int i = 0;
        // Each long is folded to an int by XORing its high 32 bits into its low 32 bits, so
        // 4294967296 folds to 1; the running value is then XORed with each field's hash and
        // multiplied by 1000003, in field order.
        int hashCode = (((((int) (timeMs ^ (timeMs >>> 32))) ^ 1000003) * 1000003) ^ ((int) ((uptimeMs >>> 32) ^ uptimeMs))) * 1000003;
        ClientInfo info = this.clientInfo;
        // A null field adds 0, in line with equals treating two nulls as equal; qosTier, the last
        // field, is XORed in with no final multiplication.
        int hashCode2 = (hashCode ^ (info == null ? 0 : info.hashCode())) * 1000003;
        Integer num = this.logSource;
        int hashCode3 = (hashCode2 ^ (num == null ? 0 : num.hashCode())) * 1000003;
        String str = this.logSourceName;
        int hashCode4 = (hashCode3 ^ (str == null ? 0 : str.hashCode())) * 1000003;
        List<LogEvent> list = this.logEvents;
        int hashCode5 = (hashCode4 ^ (list == null ? 0 : list.hashCode())) * 1000003;
        QosTier tier = this.qosTier;
        if (tier != null) {
            i = tier.hashCode();
        }
        return hashCode5 ^ i;
    }
}
