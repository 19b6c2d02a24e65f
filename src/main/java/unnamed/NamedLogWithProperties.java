package unnamed;

import com.microsoft.appcenter.ingestion.models.LogWithProperties;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

/**
 * Adds a "name" field to the base JSON model.
 */
public abstract class NamedLogWithProperties extends LogWithProperties {
    public String name;

    @Override
    public void read(JSONObject jsonObject) throws JSONException {
        super.read(jsonObject);
        // getString throws if "name" is absent, so parsing fails instead of leaving the name null.
        this.name = jsonObject.getString("name");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || this.getClass() != object.getClass()) {
            return false;
        }
        // Base fields must be equal as well; two null names count as equal.
        if (!super.equals(object)) {
            return false;
        }
        NamedLogWithProperties other = (NamedLogWithProperties) object;
        String name = this.name;
        String otherName = other.name;
        if (name != null) {
            return name.equals(otherName);
        }
        return otherName == null;
    }

    @Override
    public void write(JSONStringer jSONStringer) throws JSONException {
        super.write(jSONStringer);
        jSONStringer.key("name").value(this.name);
    }

    @Override
    public int hashCode() {
        int nameHash;
        int superHash = super.hashCode();
        String name = this.name;
        if (name != null) {
            nameHash = name.hashCode();
        } else {
            nameHash = 0;
        }
        // Combines the base hash with the name hash, for example 1*31+0=31 when the name is null,
        // matching equals.
        return superHash * 31 + nameHash;
    }
}
