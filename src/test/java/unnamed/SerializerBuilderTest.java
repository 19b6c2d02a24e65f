/*
 * Checks that SerializerBuilder's options shape the Gson it creates. With the annotation-only
 * switch, only fields marked SerializationOption are written and read, each in the directions its
 * annotation allows. With date and time styles set and HTML escaping off, a Date and markup-like
 * text survive a write, read and write again unchanged.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.text.DateFormat;
import java.util.Date;

import org.junit.Test;

public class SerializerBuilderTest {
    static class Prefs {
        @SerializationOption
        String theme;
        @SerializationOption(deserialize = false)
        int version;
        String secret;
        Date saved;
    }

    @Test
    public void exposeOnlyBinderKeepsMarkedFieldsAndDirections() {
        Gson gson = new SerializerBuilder().excludeFieldsWithoutExposeAnnotation().create();
        Prefs p = new Prefs();
        p.theme = "night";
        p.version = 3;
        p.secret = "pin";
        assertEquals("{\"theme\":\"night\",\"version\":3}", gson.toJson(p));
        Prefs back = gson.fromJson("{\"theme\":\"day\",\"version\":9,\"secret\":\"x\"}", Prefs.class);
        assertEquals("day", back.theme);
        // The JSON carries 9, but the field's annotation turns reading off, so it keeps the int
        // default 0.
        assertEquals(0, back.version);
        assertNull(back.secret);
    }

    @Test
    public void dateStylesAddDateAdapters() {
        SerializerBuilder builder = new SerializerBuilder().disableHtmlEscaping();
        builder.dateStyle = DateFormat.SHORT;
        builder.timeStyle = DateFormat.SHORT;
        Gson gson = builder.create();
        Prefs p = new Prefs();
        p.theme = "<b>";
        // The time is cut to a whole minute, since a SHORT time style shows no seconds:
        // 1_700_000_000_000 % 60_000 is 20_000, giving 1_699_999_980_000, which can come back
        // equal.
        p.saved = new Date(1_700_000_000_000L - 1_700_000_000_000L % 60_000L);
        String json = gson.toJson(p);
        Prefs back = gson.fromJson(json, Prefs.class);
        assertEquals("<b>", back.theme);
        assertEquals(p.saved, back.saved);
        assertEquals(json, gson.toJson(back));
    }
}
