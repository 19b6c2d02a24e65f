/*
 * Tests that a start-session log event survives being written to JSON and read back, and that
 * reading refuses JSON of a different type. The json helper turns an event into parseable JSON
 * text.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import android.app.Application;

import java.util.Date;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class AbstractLogEventTest {

    /**
     * The event's write runs between object() and endObject(), so its key-value pairs land inside
     * one JSON object whose text the caller can parse.
     */
    private static String json(Transfer log) throws JSONException {
        JSONStringer stringer = new JSONStringer();
        stringer.object();
        log.write(stringer);
        stringer.endObject();
        return stringer.toString();
    }

    @Test
    public void sessionEventSurvivesAJsonRoundTrip() throws Exception {
        StartSessionEvent event = new StartSessionEvent();
        event.timestamp = new Date(1_700_000_000_000L);
        event.setSessionId(UUID.fromString("7d3f8a52-3a5e-4f0e-9a52-1a2b3c4d5e6f"));
        event.userId = "42";

        JSONObject written = new JSONObject(json(event));
        assertEquals("startSession", written.getString("type"));
        // A field that was never set must be left out of the output, not written as null.
        assertFalse(written.has("distributionGroupId"));

        StartSessionEvent read = new StartSessionEvent();
        read.read(written);
        // Equality and hash code must both match after the round trip, so every written field has
        // to come back through read.
        assertEquals(event, read);
        assertEquals(event.hashCode(), read.hashCode());
    }

    @Test
    public void readRejectsAnotherType() throws Exception {
        JSONObject other = new JSONObject("{\"type\":\"event\",\"timestamp\":\"2024-01-01T00:00:00.000Z\"}");
        try {
            new StartSessionEvent().read(other);
            fail("accepted another type");
        } catch (JSONException e) {
            assertEquals("Invalid type", e.getMessage());
        }
    }
}
