/*
 * JSON model with a library version string, an epoch string, a sequence number and an install
 * UUID. It is read by fromJson and written by toJson under the keys libVer, epoch, seq and
 * installId. equals and hashCode compare all four fields and treat null as a value of its own, so
 * two objects with the same nulls are equal and share a hash.
 */
package unnamed;

import com.microsoft.appcenter.ingestion.models.json.JSONUtils;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public class SessionInfo implements JsonSerializable {
    public String libVersion;
    public String epoch;
    public Long sequence;
    public UUID installId;

    public SessionInfo() {
    }

    @Override
    public void fromJson(JSONObject object) throws JSONException {
        // optString with a null fallback leaves the field null when the key is absent.
        this.libVersion = object.optString("libVer", null);
        this.epoch = object.optString("epoch", null);
        this.sequence = JSONUtils.readLong(object, "seq");
        // installId is parsed only when the key exists, so an absent key leaves the current value
        // unchanged. A value that is not a valid UUID makes UUID.fromString throw
        // IllegalArgumentException.
        if (object.has("installId")) {
            this.installId = UUID.fromString(object.getString("installId"));
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj != null && obj.getClass() == SessionInfo.class) {
            SessionInfo other = (SessionInfo) obj;
            if (this.libVersion != null) {
                if (!this.libVersion.equals(other.libVersion)) {
                    return false;
                }
            } else if (other.libVersion != null) {
                return false;
            }

            if (this.epoch != null) {
                if (!this.epoch.equals(other.epoch)) {
                    return false;
                }
            } else if (other.epoch != null) {
                return false;
            }
            if (this.sequence != null) {
                if (!this.sequence.equals(other.sequence)) {
                    return false;
                }
            } else if (other.sequence != null) {
                return false;
            }
            if (this.installId != null) {
                return this.installId.equals(other.installId);
            } else {
                return other.installId == null;
            }
        } else {
            return false;
        }
    }

    @Override
    public void toJson(JSONStringer stringer) throws JSONException {
        JSONUtils.write(stringer, "libVer", this.libVersion);
        JSONUtils.write(stringer, "epoch", this.epoch);
        JSONUtils.write(stringer, "seq", this.sequence);
        JSONUtils.write(stringer, "installId", this.installId);
    }


    @Override
    public int hashCode() {
        // Combines the same four fields that equals checks with the usual multiplier 31, using 0
        // for each null, so equal objects always hash alike.
        int result = this.libVersion != null ? this.libVersion.hashCode() : 0;
        result = 31 * result + (this.epoch != null ? this.epoch.hashCode() : 0);
        result = 31 * result + (this.sequence != null ? this.sequence.hashCode() : 0);
        result = 31 * result + (this.installId != null ? this.installId.hashCode() : 0);
        return result;
    }
}
