/*
 * Reads one animated property object, where only the "k" entry counts. That value may be a bare
 * value, an array opening with a number, or an array of keyframe objects, and KeyframeParser reads
 * each keyframe. setEndFrames then links each keyframe to the next.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.value.Keyframe;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Reads an animated property ({"k": value or keyframes}) into its keyframes. */
public class KeyframesParser {
    public static final JsonReader.Options NAMES = JsonReader.Options.of("k");

    public static <T> List<Keyframe<T>> parse(JsonReader reader, CachedDrawable composition, float scale,
                                              ValueParser<T> valueParser, boolean multiDimensional) throws IOException {
        List<Keyframe<T>> keyframes = new ArrayList<>();
        // A string in place of the object is taken as an expression: a warning goes to the
        // composition and an empty list returns before beginObject.
        if (reader.peek() == JsonReader.Token.STRING) {
            composition.addWarning("Lottie doesn't support expressions.");
            return keyframes;
        }
        reader.beginObject();
        while (reader.hasNext()) {
            if (reader.selectName(NAMES) == 0) {
                if (reader.peek() == JsonReader.Token.BEGIN_ARRAY) {
                    reader.beginArray();
                    // A leading number means the array is one static value such as [10, 20], read
                    // as a single keyframe from inside the array; any other array holds keyframe
                    // objects, each parsed as animated.
                    if (reader.peek() == JsonReader.Token.NUMBER) {
                        keyframes.add(KeyframeParser.parse(reader, composition, scale, valueParser, false, multiDimensional));
                    } else {
                        while (reader.hasNext()) {
                            keyframes.add(KeyframeParser.parse(reader, composition, scale, valueParser, true, multiDimensional));
                        }
                    }
                    reader.endArray();
                } else {
                    keyframes.add(KeyframeParser.parse(reader, composition, scale, valueParser, false, multiDimensional));
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        setEndFrames(keyframes);
        return keyframes;
    }

    /** Each keyframe ends where the next starts; a last keyframe without values only marks the end. */
    public static <T> void setEndFrames(List<? extends Keyframe<T>> keyframes) {
        int size = keyframes.size();
        // Example: keyframes starting at 0, 10 and 20, the last without values, get end frames 10
        // and 20, and then the third is removed, leaving two.
        for (int i = 0; i < size - 1; i++) {
            Keyframe<T> keyframe = keyframes.get(i);
            Keyframe<T> nextKeyframe = keyframes.get(i + 1);
            keyframe.endFrame = nextKeyframe.startFrame;
            if (keyframe.endValue == null && nextKeyframe.startValue != null) {
                keyframe.endValue = nextKeyframe.startValue;
                if (keyframe instanceof PathPointKeyframe) {
                    ((PathPointKeyframe) keyframe).createPath();
                }
            }
        }
        // With only one keyframe it is kept even when its values are null.
        if (size > 1) {
            Keyframe<T> lastKeyframe = keyframes.get(size - 1);
            if (lastKeyframe.startValue == null || lastKeyframe.endValue == null) {
                keyframes.remove(lastKeyframe);
            }
        }
    }
}
