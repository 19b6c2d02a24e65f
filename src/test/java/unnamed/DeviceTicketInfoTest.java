/*
 * Writes a DeviceTicketInfo with only ticketKeys and devMake set. It checks that unset fields are
 * left out of the JSON and that reading the JSON back gives an equal object with the same key
 * list.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Arrays;

import org.json.JSONObject;
import org.json.JSONStringer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class DeviceTicketInfoTest {
    @Test
    public void writesOnlySetFieldsAndReadsBack() throws Exception {
        DeviceTicketInfo info = new DeviceTicketInfo();
        info.ticketKeys = Arrays.asList("k1", "k2");
        info.devMake = "Acme";
        JSONStringer out = new JSONStringer().object();
        info.toJson(out);
        out.endObject();
        JSONObject json = new JSONObject(out.toString());
        // devModel was never set, so no key is written for it, not even a null.
        assertFalse(json.has("devModel"));
        DeviceTicketInfo back = new DeviceTicketInfo();
        back.fromJson(json);
        // Fields missing from the JSON stay unset on read, so the result equals the original.
        assertEquals(info, back);
        assertEquals(Arrays.asList("k1", "k2"), back.ticketKeys);
    }
}
