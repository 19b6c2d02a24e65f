/*
 * Reads a PointF from JSON, multiplying both coordinates by the given scale. Arrays and objects
 * are handed to JsonValueParser.parsePoint. A bare number starts an inline pair, and any other
 * token throws.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

import android.graphics.PointF;

import java.io.IOException;

public class PointFParser implements ValueParser
{
    /**
     * The class has no state, so this one shared instance serves every caller.
     */
    public static final PointFParser INSTANCE = new PointFParser();

    @Override
    public Object parse(JsonReader reader, float scale) throws IOException
    {
        final JsonReader.Token token = reader.peek();
        if (token == JsonReader.Token.BEGIN_ARRAY)
            return JsonValueParser.parsePoint(reader, scale);
        else if (token == JsonReader.Token.BEGIN_OBJECT)
            return JsonValueParser.parsePoint(reader, scale);
        else if (token == JsonReader.Token.NUMBER)
        {
            // Reads the next two numbers as x and y, so with scale 2 the values 3, 4 give (6, 8).
            final PointF point = new PointF((float)reader.nextDouble() * scale, (float)reader.nextDouble() * scale);
            // Skips any further values left in the enclosing array, e.g. a third coordinate.
            while (reader.hasNext())
                reader.skipValue();
            return point;
        }
        else
            throw new IllegalArgumentException("Cannot convert json to point. Next token is " + token);
    }
}
