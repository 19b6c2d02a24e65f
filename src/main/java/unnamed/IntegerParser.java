package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

/** Reads a number, rounded and scaled, as an integer. */
public class IntegerParser implements ValueParser<Integer> {
    public static final IntegerParser INSTANCE = new IntegerParser();

    @Override
    public Integer parse(JsonReader reader, float scale) throws IOException {
        return Math.round(JsonValueParser.parseFloat(reader) * scale);
    }
}
