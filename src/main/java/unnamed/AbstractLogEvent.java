/*
 * Base log model that carries a timestamp, an optional session id, device, user id, distribution
 * group id, a set of tags and a free-form tag object, and converts them to and from JSON. read
 * first checks that the JSON type matches getType() from the subclass and then fills the fields.
 * write emits the same keys in the same layout, so output from one subclass can be read back by
 * that subclass. equals and hashCode cover every field, including tag, which is neither read nor
 * written.
 */
package unnamed;

import com.microsoft.appcenter.ingestion.models.Device;
import com.microsoft.appcenter.ingestion.models.json.JSONUtils;

import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public abstract class AbstractLogEvent implements Transfer {

    /**
     * Keeps tags in insertion order, so getTags reports them in the order they were added; a
     * duplicate tag is stored once. addTag changes it under the instance lock.
     */
    public final Set<String> pendingTags = new LinkedHashSet<>();
    public Date timestamp;
    public UUID sessionId;
    public Device device;
    public String userId;
    public String distributionGroupId;
    public Object tag;

    @Override
    public void read(JSONObject object) throws JSONException {
        // Rejects JSON whose type differs from this subclass's getType(); a missing type or
        // timestamp key makes getString throw JSONException.
        if (!object.getString("type").equals(getType())) {
            throw new JSONException("Invalid type");
        }
        timestamp = IsoDateUtils.parseDate(object.getString("timestamp"));
        // sid and device are optional: when either is absent, the existing field value is left as
        // it was rather than cleared.
        if (object.has("sid")) {
            sessionId = UUID.fromString(object.getString("sid"));
        }
        distributionGroupId = object.optString("distributionGroupId", null);
        userId = object.optString("userId", null);
        if (object.has("device")) {
            // The device is parsed into a new object and assigned only after its read succeeds, so
            // a parse failure keeps the previous device.
            Device deviceInfo = new Device();
            deviceInfo.read(object.getJSONObject("device"));
            device = deviceInfo;
        }
    }

    @Override
    public synchronized void addTag(String tag) {
        pendingTags.add(tag);
    }

    @Override
    public Device getDevice() {
        return device;
    }

    @Override
    public UUID getSessionId() {
        return sessionId;
    }

    @Override
    public synchronized Set<String> getTags() {
        // Returns a read-only view, not a copy: later addTag calls show through it, and the lock
        // covers only the creation of the view.
        return Collections.unmodifiableSet(pendingTags);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AbstractLogEvent that = (AbstractLogEvent) o;

        if (!pendingTags.equals(that.pendingTags)) return false;
        if (timestamp != null ? !timestamp.equals(that.timestamp) : that.timestamp != null)
            return false;
        if (sessionId != null ? !sessionId.equals(that.sessionId) : that.sessionId != null)
            return false;
        if (distributionGroupId != null ? !distributionGroupId.equals(that.distributionGroupId) : that.distributionGroupId != null)
            return false;
        if (userId != null ? !userId.equals(that.userId) : that.userId != null) return false;
        if (device != null ? !device.equals(that.device) : that.device != null) return false;
        return tag != null ? tag.equals(that.tag) : that.tag == null;
    }

    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public void write(JSONStringer stringer) throws JSONException {
        JSONUtils.write(stringer, "type", getType());
        stringer.key("timestamp").value(IsoDateUtils.formatDate(timestamp));
        JSONUtils.write(stringer, "sid", sessionId);
        JSONUtils.write(stringer, "distributionGroupId", distributionGroupId);
        JSONUtils.write(stringer, "userId", userId);
        // The device is nested as its own JSON object under the key device, which is the shape
        // read expects.
        if (device != null) {
            stringer.key("device").object();
            device.write(stringer);
            stringer.endObject();
        }
    }

    @Override
    public Object getTag() {
        return tag;
    }

    @Override
    public Date getTimestamp() {
        return timestamp;
    }

    @Override
    public void setSessionId(UUID sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public int hashCode() {
        // Hashes the same fields as equals, with 31 as the multiplier; a null field contributes 0.
        int result = pendingTags.hashCode();
        result = 31 * result + (timestamp != null ? timestamp.hashCode() : 0);
        result = 31 * result + (sessionId != null ? sessionId.hashCode() : 0);
        result = 31 * result + (distributionGroupId != null ? distributionGroupId.hashCode() : 0);
        result = 31 * result + (userId != null ? userId.hashCode() : 0);
        result = 31 * result + (device != null ? device.hashCode() : 0);
        result = 31 * result + (tag != null ? tag.hashCode() : 0);
        return result;
    }
}
