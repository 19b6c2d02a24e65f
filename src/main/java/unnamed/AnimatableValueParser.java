/*
 * Turns a JSON reader positioned on an animatable property into a keyframe list through
 * KeyframesParser, then wraps the list in the typed holder. Each method chooses a value parser and
 * a scale factor. Float values (when isDp is true) and point values are multiplied by
 * Utils.dpScale; every other kind uses 1. Only points are parsed as multi-dimensional. Gradients
 * return the bare list, since the caller supplies the parser built for that gradient.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.utils.Utils;
import com.airbnb.lottie.value.Keyframe;

import java.io.IOException;
import java.util.List;

/** Reads the animatable properties of shapes and transforms. */
public class AnimatableValueParser {
    private AnimatableValueParser() {
    }

    public static AnimatableValueData parseFloat(JsonReader reader, CachedDrawable composition) throws IOException {
        // Always scales by the screen's dp factor; use parseFloatWithScale with false to keep the
        // values as they are in the JSON.
        return parseFloatWithScale(reader, composition, true);
    }

    public static AnimatableValueData parseFloatWithScale(JsonReader reader, CachedDrawable composition, boolean isDp) throws IOException {
        return new AnimatableValueData(parse(reader, composition, isDp ? Utils.dpScale() : 1f, FloatValueParser.INSTANCE, false));
    }

    public static IntegerKeyframeAnimation parseInteger(JsonReader reader, CachedDrawable composition) throws IOException {
        return new IntegerKeyframeAnimation(parse(reader, composition, 1f, IntegerParser.INSTANCE, false));
    }

    public static AnimatablePointValue parsePoint(JsonReader reader, CachedDrawable composition) throws IOException {
        // Points are the only values parsed as multi-dimensional, so their x and y can come from
        // separate keyframe streams.
        return new AnimatablePointValue(parse(reader, composition, Utils.dpScale(), PointFParser.INSTANCE, true));
    }

    public static ListSourceFactory parseScale(JsonReader reader, CachedDrawable composition) throws IOException {
        return new ListSourceFactory(parse(reader, composition, 1f, ScaleFactorParser.INSTANCE, false));
    }

    public static AnimatableColorValue parseColor(JsonReader reader, CachedDrawable composition) throws IOException {
        return new AnimatableColorValue(parse(reader, composition, 1f, ColorTypeAdapter.INSTANCE, false));
    }

    public static List<Keyframe<GradientColor>> parseGradientColor(JsonReader reader, CachedDrawable composition,
                                                                   GradientColorParser valueParser) throws IOException {
        return parse(reader, composition, 1f, valueParser, false);
    }

    @SuppressWarnings("unchecked")
    private static <T> List<Keyframe<T>> parse(JsonReader reader, CachedDrawable composition, float scale,
                                               ValueParser valueParser, boolean multiDimensional) throws IOException {
        // The raw ValueParser is cast to ValueParser<T> unchecked. A parser whose output is not T
        // only fails later, with a ClassCastException where the keyframe values are used.
        return KeyframesParser.parse(reader, composition, scale, (ValueParser<T>) valueParser, multiDimensional);
    }
}
