package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

/**
 * Parses one value of type V from a JSON reader, given a scale factor.
 */
public interface ValueParser<V> {
    V parse(JsonReader reader, float scale) throws IOException;
}
