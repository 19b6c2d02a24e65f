/*
 * Writes a DateTimeProperty into a JSON object and checks the "dateTime" type and the ISO UTC text
 * with milliseconds. It reads the value back and compares with equals, which must also tell two
 * different dates apart.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;

import java.util.Date;

import org.json.JSONObject;
import org.json.JSONStringer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class DateTimePropertyTest {

    @Test
    public void dateIsWrittenAsIsoTextAndReadBack() throws Exception {
        DateTimeProperty property = new DateTimeProperty();
        property.name = "sentAt";
        // The time has a nonzero millisecond part (123), so the written text must keep the ".123"
        // fraction for the round trip to be equal.
        property.date = new Date(1_700_000_000_123L);
        JSONStringer stringer = new JSONStringer().object();
        property.writeTo(stringer);
        JSONObject json = new JSONObject(stringer.endObject().toString());
        assertEquals("dateTime", json.getString("type"));
        assertEquals("2023-11-14T22:13:20.123Z", json.getString("value"));

        DateTimeProperty read = new DateTimeProperty();
        read.readFrom(json);
        // Equality here covers the name, read back from JSON, as well as the date.
        assertEquals(property, read);

        // Changing only the date must break equality.
        read.date = new Date(0);
        assertNotEquals(property, read);
    }
}
