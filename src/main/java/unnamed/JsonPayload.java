/*
 * Wraps a JSONObject as a JsonSerializable. Equality and the hash code both come from the object's
 * serialized string, so equal objects hash alike. toJson writes each top-level key and value into
 * a JSONStringer.
 */
package unnamed;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public class JsonPayload implements JsonSerializable {
    public JSONObject data = new JSONObject();

    @Override
    public void fromJson(JSONObject object) {
        // Keeps the given object itself rather than a copy; a null argument makes equals, hashCode
        // and toJson throw later.
        data = object;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || o.getClass() != JsonPayload.class)
            return false;

        JsonPayload payload = (JsonPayload) o;
        return data.toString().equals(payload.data.toString());
    }

    @Override
    public void toJson(JSONStringer json) throws JSONException {
        // Only key/value pairs are written, so the caller must open the object before this call
        // and close it afterwards.
        for (Iterator<String> iterator = data.keys(); iterator.hasNext(); ) {
            String key = iterator.next();
            json.key(key).value(data.get(key));
        }
    }

    @Override
    public int hashCode() {
        return data.toString().hashCode();
    }
}
