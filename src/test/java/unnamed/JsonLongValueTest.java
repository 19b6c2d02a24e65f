/*
 * Writes a JsonLongValue named "count" into a JSON object, reads it back into a fresh instance,
 * and expects the two to be equal and the written type to be "long".
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.json.JSONStringer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class JsonLongValueTest {
    @Test
    public void telemetryPropertyWritesAndReadsBack() throws Exception {
        JsonLongValue v = new JsonLongValue();
        v.setName("count");
        // 2^40 = 1099511627776 lies beyond the int range, so the round trip must keep all 64 bits.
        v.value = 1L << 40;
        JSONStringer out = new JSONStringer().object();
        v.write(out);
        out.endObject();
        JsonLongValue back = new JsonLongValue();
        back.read(new JSONObject(out.toString()));
        assertEquals(v, back);
        assertEquals("long", new JSONObject(out.toString()).getString("type"));
    }
}
