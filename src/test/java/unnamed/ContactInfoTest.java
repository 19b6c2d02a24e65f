/*
 * Parses ContactInfo from JSON and checks that the id is read under alternate keys, that icon
 * sizes map to getters, and that a missing icon still yields an object.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class ContactInfoTest {

    @Test
    public void readsAlternateIdKeyAndAvatarSizes() {
        // "_id" fills the id, "512" maps to getFirstName and "128" to getLastName, whatever order
        // the JSON lists them in.
        ContactInfo info = new Gson().fromJson("{\"_id\":5,\"name\":\"Team\",\"icon\":{\"512\":\"big.jpg\",\"128\":\"small.jpg\"}}", ContactInfo.class);
        assertEquals(5, info.getId());
        assertEquals("Team", info.getName());
        assertEquals("big.jpg", info.getIcon().getFirstName());
        assertEquals("small.jpg", info.getIcon().getLastName());
    }

    @Test
    public void iconIsCreatedWhenAbsent() {
        // With the key "ID" and no icon, the id is still read, and getIcon returns an object whose
        // fields are null.
        ContactInfo info = new Gson().fromJson("{\"ID\":9}", ContactInfo.class);
        assertEquals(9, info.getId());
        assertNotNull(info.getIcon());
        assertNull(info.getIcon().getFirstName());
    }
}
