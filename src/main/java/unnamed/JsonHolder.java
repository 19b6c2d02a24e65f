/*
 * Mutable wrapper around one JSONObject, which can be replaced later.
 */
package unnamed;

import org.json.JSONObject;

public class JsonHolder {
    public JSONObject json;

    public JsonHolder(JSONObject jSONObject) {
        this.json = jSONObject;
    }
}
