package unnamed;

import java.io.IOException;

/**
 * Shared stateless instance; the scale is handed on to ParseUtils unchanged.
 */
public class FloatValueParser implements ScaledValueParser {
  public static final FloatValueParser INSTANCE = new FloatValueParser();

  @Override
  public Object parse(ValueReader reader, float scale)
      throws IOException {
    return ParseUtils.readFloat(reader, scale);
  }
}
