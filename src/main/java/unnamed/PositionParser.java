/*
 * Parses Lottie position properties from JSON. parsePosition walks one object: key k becomes point
 * keyframes through parsePath, keys x and y become separate float animations, and other keys are
 * skipped. A k result is preferred over x and y. String x or y values count as expressions; they
 * are skipped and a warning is added to the composition.
 */
package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.utils.Utils;
import com.airbnb.lottie.value.Keyframe;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Reads a position: keyframes moving along a path, or separate x and y values. */
public class PositionParser {
    /**
     * Indexes 0, 1 and 2 match the cases in parsePosition.
     */
    public static final JsonReader.Options NAMES = JsonReader.Options.of("k", "x", "y");

    private PositionParser() {
    }

    @SuppressWarnings("unchecked")
    public static PointKeyframes parsePath(JsonReader reader, CachedDrawable composition) throws IOException {
        List<Keyframe<PointF>> keyframes = new ArrayList<>();
        if (reader.peek() == JsonReader.Token.BEGIN_ARRAY) {
            reader.beginArray();
            while (reader.hasNext()) {
                Keyframe<PointF> keyframe = KeyframeParser.parse(reader, composition, Utils.dpScale(),
                        (ValueParser<PointF>) (ValueParser) PointFParser.INSTANCE, true, false);
                keyframes.add(new PathPointKeyframe(composition, keyframe));
            }
            reader.endArray();
            // Called only after the whole array is read, so end frames are set over the complete
            // list.
            KeyframesParser.setEndFrames(keyframes);
        } else {
            keyframes.add(new Keyframe<>(JsonValueParser.parsePoint(reader, Utils.dpScale())));
        }
        return new PointKeyframes(keyframes);
    }

    @SuppressWarnings("unchecked")
    public static KeyframeValues<PointF, PointF> parsePosition(JsonReader reader, CachedDrawable composition) throws IOException {
        PointKeyframes pathAnimation = null;
        AnimatableValueData xAnimation = null;
        AnimatableValueData yAnimation = null;
        boolean hasExpressions = false;
        reader.beginObject();
        // The loop peeks for END_OBJECT instead of calling hasNext. Each branch consumes its
        // value, including skipName plus skipValue for unknown keys, so the loop always advances.
        while (reader.peek() != JsonReader.Token.END_OBJECT) {
            switch (reader.selectName(NAMES)) {
                case 0:
                    pathAnimation = parsePath(reader, composition);
                    break;
                case 1:
                    if (reader.peek() == JsonReader.Token.STRING) {
                        hasExpressions = true;
                        reader.skipValue();
                    } else {
                        xAnimation = AnimatableValueParser.parseFloat(reader, composition);
                    }
                    break;
                case 2:
                    if (reader.peek() == JsonReader.Token.STRING) {
                        hasExpressions = true;
                        reader.skipValue();
                    } else {
                        yAnimation = AnimatableValueParser.parseFloat(reader, composition);
                    }
                    break;
                default:
                    reader.skipName();
                    reader.skipValue();
            }
        }
        reader.endObject();
        // Warns once per object, however many of x and y were expressions.
        if (hasExpressions) {
            composition.addWarning("Lottie doesn't support expressions.");
        }
        // If both k and x/y appear, the split values are dropped. If neither appears, the split
        // value is built from two nulls.
        if (pathAnimation != null) {
            return pathAnimation;
        }
        return new AnimatableSplitPointValue(xAnimation, yAnimation);
    }
}
