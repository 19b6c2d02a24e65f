/*
 * Reads one number from a Lottie JSON stream and multiplies it by scale, returning it boxed: 2.5
 * at scale 2 gives 5.0.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class FloatValueParser implements ValueParser {
  public static final FloatValueParser INSTANCE = new FloatValueParser();

  @Override
  public Object parse(JsonReader reader, float scale)
      throws IOException {
    return JsonValueParser.parseFloat(reader) * scale;
  }
}
