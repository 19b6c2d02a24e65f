package unnamed;

import org.json.JSONObject;

/**
 * Event: the server offers a newer app version; data is the version reply's data object.
 */
public class VersionUpdateEvent {
    public final JSONObject data;

    public VersionUpdateEvent(JSONObject data) {
        this.data = data;
    }
}
