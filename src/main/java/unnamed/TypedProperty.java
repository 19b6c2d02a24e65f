/*
 * Reads and writes the name together with a type tag from getType, and reading rejects JSON whose
 * tag differs. Equality needs the same runtime class and an equal name, with two null names
 * matching. The hash uses only the name, which keeps it consistent with equals.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

/**
 * A named property of an event whose JSON form carries its type.
 */
public abstract class TypedProperty {
    public String name;

    public abstract String getType();

    public void readFrom(JSONObject json) throws JSONException {
        if (!json.getString("type").equals(getType())) {
            throw new JSONException("Invalid type");
        }
        name = json.getString("name");
    }

    public void writeTo(JSONStringer stringer) throws JSONException {
        stringer.key("type").value(getType());
        stringer.key("name").value(name);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TypedProperty that = (TypedProperty) o;
        return name != null ? name.equals(that.name) : that.name == null;
    }

    @Override
    public int hashCode() {
        return name != null ? name.hashCode() : 0;
    }
}
