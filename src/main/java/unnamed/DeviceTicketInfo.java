/*
 * Holds a list of ticket keys plus device make and model. It converts them to and from JSON under
 * the keys "ticketKeys", "devMake" and "devModel". Value equality and hashing cover all three
 * fields and treat null as a value of its own. This keeps the object usable in hash-based
 * collections after a round trip through JSON.
 */
package unnamed;

import com.microsoft.appcenter.ingestion.models.json.JSONUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public class DeviceTicketInfo implements JsonSerializable {
    public List<String> ticketKeys;
    public String devMake;
    public String devModel;

    @Override
    public void fromJson(JSONObject jSONObject) throws JSONException {
        ticketKeys = JSONUtils.readStringArray(jSONObject, "ticketKeys");
        // optString with a null fallback leaves the field null when the key is absent, rather than
        // setting it to some placeholder string.
        devMake = jSONObject.optString("devMake", null);
        devModel = jSONObject.optString("devModel", null);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        boolean equal = false;
        if (obj != null) {
            // Classes are compared exactly, so a subclass instance never equals a DeviceTicketInfo
            // even when all fields match.
            if (DeviceTicketInfo.class == obj.getClass()) {
                DeviceTicketInfo deviceTicketInfo = (DeviceTicketInfo) obj;
                List<String> list = this.ticketKeys;
                // Each field is compared null-safely: two nulls match, and a null never matches a
                // non-null value.
                if (list != null) {
                    if (!list.equals(deviceTicketInfo.ticketKeys)) {
                        return false;
                    }
                } else if (deviceTicketInfo.ticketKeys != null) {
                    return false;
                }
                String make = this.devMake;
                if (make != null) {
                    if (!make.equals(deviceTicketInfo.devMake)) {
                        return false;
                    }
                } else if (deviceTicketInfo.devMake != null) {
                    return false;
                }
                // The last field decides the result directly. equal starts false and becomes true
                // only when both models are null or model.equals(otherModel).
                String model = this.devModel;
                String otherModel = deviceTicketInfo.devModel;
                if (model != null) {
                    equal = model.equals(otherModel);
                } else if (otherModel == null) {
                    equal = true;
                }
                return equal;
            }
        }
        return false;
    }

    @Override
    public void toJson(JSONStringer jSONStringer) throws JSONException {
        JSONUtils.writeStringArray(jSONStringer, "ticketKeys", this.ticketKeys);
        JSONUtils.write(jSONStringer, "devMake", this.devMake);
        JSONUtils.write(jSONStringer, "devModel", this.devModel);
    }

    @Override
    public int hashCode() {
        List<String> list = this.ticketKeys;
        // A null field contributes 0. The result is (h(ticketKeys)*31 + h(devMake))*31 +
        // h(devModel), using the same fields as equals so equal objects hash alike.
        int hashCode = (list != null ? list.hashCode() : 0) * 31;
        String make = this.devMake;
        int hashCode2 = (hashCode + (make != null ? make.hashCode() : 0)) * 31;
        String model = this.devModel;
        return hashCode2 + (model != null ? model.hashCode() : 0);
    }
}
