/*
 * Round-trips JSON through the package's Gson and SerializedName types. The tests check how a
 * server reply maps into StreamResponse, how a nested Setting is written and read back, how
 * alternate names and a null into a primitive are handled, and that NaN and mistyped values are
 * rejected. Each test builds its own Gson, so no state passes between them.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.Test;

public class GsonTest {
    /**
     * Setting gives each case a field to test: size and cache start with values so the tests can
     * see whether reading keeps a constructor default, and self lets the object point back at
     * itself.
     */
    static class Setting {
        @SerializedName(value = "name", alternate = {"title"})
        String name;
        int size = 7;
        transient String cache = "c";
        double ratio;
        List<Setting> children;
        Map<String, Integer> counts;
        int[] codes;
        Setting self;
    }

    @Test
    public void serverReplyReadsIntoModel() {
        // The unknown "extra" array must be skipped, and push_server is absent, so its getter must
        // stay null.
        StreamResponse reply = new Gson().fromJson("{\"code\":0,\"message\":\"ok\",\"status\":\"success\",\"extra\":[1,2],"
                + "\"data\":{\"stream_key\":\"k1\",\"stream_server_id\":\"s9\",\"expire\":60,\"push_url\":\"rtmp://local/x\"}}",
                StreamResponse.class);
        assertEquals("k1", reply.getData().getStreamKey());
        assertEquals("s9", reply.getData().getStreamServerId());
        assertEquals("rtmp://local/x", reply.getData().getPushUrl());
        assertNull(reply.getData().getPushServer());
    }

    @Test
    public void settingWrittenAndReadBackKeepsValues() {
        Gson gson = new Gson();
        Setting s = new Setting();
        s.name = "theme";
        s.ratio = 1.5;
        Setting child = new Setting();
        child.name = "dark";
        s.children = java.util.Collections.singletonList(child);
        s.counts = java.util.Collections.singletonMap("a", 3);
        s.codes = new int[]{4, 5};
        s.self = s;
        String json = gson.toJson(s);
        // Both the transient cache and the self-reference must be left out of the written text.
        assertTrue(json, !json.contains("cache") && !json.contains("self"));
        Setting back = gson.fromJson(json, Setting.class);
        assertEquals("theme", back.name);
        assertEquals(7, back.size);
        assertEquals(1.5, back.ratio, 0);
        assertEquals("dark", back.children.get(0).name);
        assertEquals(Integer.valueOf(3), back.counts.get("a"));
        assertArrayEquals(new int[]{4, 5}, back.codes);
        // cache was never written, so the "c" here comes from Setting's field initialiser, which
        // shows that reading builds the object through its constructor.
        assertEquals("c", back.cache);
    }

    @Test
    public void alternateNameIsReadOnlyAndNullKeepsPrimitiveDefault() {
        // "title" is read into name through the alternate spelling, and the null size leaves the
        // initial 7 rather than failing or setting it to zero.
        Setting s = new Gson().fromJson("{\"title\":\"t\",\"size\":null}", Setting.class);
        assertEquals("t", s.name);
        assertEquals(7, s.size);
    }

    @Test
    public void nonFiniteDoubleIsRejected() {
        Setting s = new Setting();
        s.ratio = Double.NaN;
        // NaN has no JSON number form, so writing it must throw rather than produce text.
        assertThrows(IllegalArgumentException.class, () -> new Gson().toJson(s));
    }

    @Test
    public void brokenReplyReportsSyntaxError() {
        // "x" can't be read as the int size, so the reader must report a syntax error instead of
        // falling back to a default.
        assertThrows(com.google.gson.JsonSyntaxException.class, () -> new Gson().fromJson("{\"size\":\"x\"}", Setting.class));
    }
}
