package unnamed;

import com.microsoft.appcenter.ingestion.models.Device;

import java.util.Date;
import java.util.Set;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

/**
 * A telemetry log: typed, timestamped, tied to a session and a device, read from and written as
 * JSON.
 */
public interface Transfer {
    String getType();

    Date getTimestamp();

    UUID getSessionId();

    void setSessionId(UUID sessionId);

    String getUserId();

    Device getDevice();

    Object getTag();

    void addTag(String tag);

    Set<String> getTags();

    void read(JSONObject object) throws JSONException;

    void write(JSONStringer stringer) throws JSONException;
}
