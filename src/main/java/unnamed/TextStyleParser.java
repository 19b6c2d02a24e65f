/*
 * Reads a Lottie text-style JSON object into a DocumentData, matching each short key to a field by
 * its index in NAMES. Missing keys keep their defaults: null strings, zero numbers and colors,
 * centered alignment, and wrapping on. Unknown keys are skipped together with their values.
 */
package unnamed;

import com.airbnb.lottie.model.DocumentData;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class TextStyleParser implements ValueParser {
    /**
     * The parser holds no state, so one shared instance serves every call.
     */
    public static final TextStyleParser INSTANCE = new TextStyleParser();
    /**
     * The order of these names sets the index used by each switch case; reordering them changes
     * which field each key fills.
     */
    public static final JsonReader.Options NAMES = JsonReader.Options.of("t", "f", "s", "j", "tr", "lh", "ls", "fc", "sc", "sw", "of");

    @Override
    public Object parse(JsonReader reader, float scale) throws IOException {
        String name = null;
        String fontFamily = null;
        DocumentData.Justification alignment = DocumentData.Justification.CENTER;
        float fontSize = 0.0F;
        int tracking = 0;
        float lineHeight = 0.0F;
        float lineSpacing = 0.0F;
        int fillColor = 0;
        int strokeColor = 0;
        float strokeWidth = 0.0F;
        boolean shouldWrap = true;

        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(NAMES)) {
                case 0: // "t"
                    name = reader.nextString();
                    break;
                case 1: // "f"
                    fontFamily = reader.nextString();
                    break;
                case 2: // "s"
                    fontSize = (float) reader.nextDouble();
                    break;
                case 3: // "j"
                    int justification = reader.nextInt();
                    alignment = DocumentData.Justification.CENTER;
                    // Only 0 to 2 index into Justification.values(); any other value, such as 5 or
                    // -1, leaves the alignment at CENTER.
                    if (justification <= 2 && justification >= 0) {
                        alignment = DocumentData.Justification.values()[justification];
                    }
                    break;
                case 4: // "tr"
                    tracking = reader.nextInt();
                    break;
                case 5: // "lh"
                    lineHeight = (float) reader.nextDouble();
                    break;
                case 6: // "ls"
                    lineSpacing = (float) reader.nextDouble();
                    break;
                case 7: // "fc"
                    // Fill and stroke colors are decoded by JsonValueParser.parseColor and default
                    // to 0 when absent.
                    fillColor = JsonValueParser.parseColor(reader);
                    break;
                case 8: // "sc"
                    strokeColor = JsonValueParser.parseColor(reader);
                    break;
                case 9: // "sw"
                    strokeWidth = (float) reader.nextDouble();
                    break;
                case 10: // "of"
                    shouldWrap = reader.nextBoolean();
                    break;
                default:
                    // Unmatched names are skipped along with their values, so the loop moves on to
                    // the next key.
                    reader.skipName();
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return new DocumentData(name, fontFamily, fontSize, alignment, tracking, lineHeight, lineSpacing, fillColor, strokeColor, strokeWidth, shouldWrap, null, null);
    }
}
