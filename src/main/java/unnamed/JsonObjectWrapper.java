/*
 * A type constructed from a JSONObject, with no fields or methods of its own.
 */
package unnamed;

import org.json.JSONObject;

public class JsonObjectWrapper {
	public JsonObjectWrapper(JSONObject json) {
	}
}
