/*
 * Feeds short JSON snippets through the text-style and colour parsers with Lottie's streaming
 * JsonReader over an okio buffer, then checks the resulting fields.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;

import com.airbnb.lottie.model.DocumentData;
import com.airbnb.lottie.parser.moshi.JsonReader;

import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class TextStyleParserTest {
    private static JsonReader reader(String json) {
        return JsonReader.of(new Buffer().writeUtf8(json));
    }

    @Test
    public void stickerTextStyleParses() throws Exception {
        // The keys map t to text, f to font, s to size, j to justification (1 gives
        // right-aligned), tr to tracking, fc and sc to fill and stroke colour, and sw to stroke
        // width, while the unknown key x is passed over.
        DocumentData d = (DocumentData) TextStyleParser.INSTANCE.parse(
                reader("{\"t\":\"Hi\",\"f\":\"Roboto\",\"s\":12,\"j\":1,\"tr\":3,\"fc\":[1,0,0],\"sc\":[0,0,1,0.2],\"sw\":2,\"x\":5}"), 1f);
        assertEquals("Hi", d.text);
        assertEquals("Roboto", d.fontName);
        assertEquals(12f, d.size, 0);
        assertEquals(DocumentData.Justification.RIGHT_ALIGN, d.justification);
        assertEquals(3, d.tracking);
        assertEquals(Color.RED, d.color);
        assertEquals(Color.BLUE, d.strokeColor);
        assertEquals(2f, d.strokeWidth, 0);
    }

    @Test
    public void unknownJustificationFallsBackToCenter() throws Exception {
        // A justification code with no match, 7 here, gives centred text rather than an error.
        DocumentData d = (DocumentData) TextStyleParser.INSTANCE.parse(reader("{\"j\":7}"), 1f);
        assertEquals(DocumentData.Justification.CENTER, d.justification);
    }

    @Test
    public void colorWithAlphaIsScaledFromUnitRange() throws Exception {
        // Unit-range entries are scaled by 255, so alpha 0.5 becomes 127 (127.5 cut down), and
        // entries above 1, as in 10, 20, 30, 200, are read unscaled.
        assertEquals(Color.argb(127, 255, 0, 0), ColorTypeAdapter.INSTANCE.parse(reader("[1,0,0,0.5]"), 1f));
        assertEquals(Color.argb(200, 10, 20, 30), ColorTypeAdapter.INSTANCE.parse(reader("[10,20,30,200]"), 1f));
    }
}
