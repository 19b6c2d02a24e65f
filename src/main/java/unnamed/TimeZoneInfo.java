/*
 * Maps one time zone string to and from JSON under the key "tz". A missing key reads as null, and
 * equals and hashCode both treat null as a value, with hash 0.
 */
package unnamed;

import com.microsoft.appcenter.ingestion.models.json.JSONUtils;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public class TimeZoneInfo implements JsonSerializable {

    public String timeZone;

    @Override
    public void fromJson(JSONObject jo) {
        this.timeZone = jo.optString("tz", null);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class match means subclass instances never compare equal.
        if (o == null || TimeZoneInfo.class != o.getClass())
            return false;
        TimeZoneInfo tZone = (TimeZoneInfo) o;
        return Objects.equals(this.timeZone, tZone.timeZone);
    }

    @Override
    public void toJson(JSONStringer stringer) throws JSONException {
        JSONUtils.write(stringer, "tz", timeZone);
    }

    @Override
    public int hashCode() {
        return (timeZone != null ? timeZone.hashCode() : 0);
    }
}
