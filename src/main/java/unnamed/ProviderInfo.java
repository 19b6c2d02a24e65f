/*
 * JSON model holding one provider string under the key provider. equals and hashCode use only that
 * string: two null providers are equal, and null hashes to 0.
 */
package unnamed;

import com.microsoft.appcenter.ingestion.models.json.JSONUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public class ProviderInfo implements JsonSerializable {

    public String provider;

    @Override
    public void fromJson(JSONObject jsonObject) {
        // An absent key leaves provider null because of the null fallback.
        this.provider = jsonObject.optString("provider", null);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An exact class match rather than instanceof, so a subclass instance never equals a plain
        // ProviderInfo.
        if (other == null || ProviderInfo.class != other.getClass()) {
            return false;
        }
        ProviderInfo otherInfo = (ProviderInfo) other;
        return this.provider != null ? this.provider.equals(otherInfo.provider) : otherInfo.provider == null;

    }

    @Override
    public void toJson(JSONStringer jsonStringer) throws JSONException {
        JSONUtils.write(jsonStringer, "provider", this.provider);
    }

    @Override
    public int hashCode() {
        return this.provider != null ? this.provider.hashCode() : 0;
    }
}
