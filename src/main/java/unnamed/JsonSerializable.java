/*
 * Contract for reading fields from a JSONObject and writing them to a JSONStringer.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public interface JsonSerializable {

    void fromJson(JSONObject object) throws JSONException;

    void toJson(JSONStringer stringer) throws JSONException;
}
