/*
 * Turns one keyframe JSON object into a Lottie Keyframe, reading start and end values, hold flag,
 * easing control points and path tangents. parse picks one of three paths: a static value with no
 * object, a plain keyframe, or a multi-dimensional one whose easing can be split into separate x
 * and y curves. Both object paths end in createPathInterpolator, which clamps the control points
 * and shares interpolators through a static weak-reference cache guarded by the class lock.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.core.view.animation.PathInterpolatorCompat;

import com.airbnb.lottie.value.Keyframe;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Parses a single keyframe object.
 */
public class KeyframeParser {
    /**
     * Shared by hold keyframes and by keyframes with incomplete easing data.
     */
    public static final Interpolator LINEAR_INTERPOLATOR = new LinearInterpolator();
    /**
     * Created on first use inside the class lock. Values are weak references, so an interpolator
     * no longer used by any keyframe can be collected and is rebuilt on a later lookup.
     */
    public static HashMap<List<Float>, WeakReference<Interpolator>> sInterpolatorCache;
    /**
     * The index of each name is the case number in the parse loops: 0 t start frame, 1 s start
     * value, 2 e end value, 3 o out tangent, 4 i in tangent, 5 h hold, 6 to and 7 ti path
     * tangents.
     */
    public static JsonReader.Options KEYFRAME_NAMES = JsonReader.Options.of("t", "s", "e", "o", "i", "h", "to", "ti");
    public static JsonReader.Options XY_NAMES = JsonReader.Options.of("x", "y");

    /**
     * With __expectObject false the reader holds a bare value, which becomes a keyframe with no
     * animation. With it true, addInterpolatorDisabled chooses the multi-dimensional parser over
     * the plain one.
     */
    public static <T> Keyframe<T> parse(JsonReader reader, CachedDrawable composition,
                                 float scale, ValueParser<T> valueParser, boolean __expectObject, boolean addInterpolatorDisabled)
            throws IOException {
        if (__expectObject && addInterpolatorDisabled) {
            return parseMultiDimensionalKeyframe(composition, reader, scale, valueParser);
        } else if (__expectObject) {
            return parseKeyframe(composition, reader, scale, valueParser);
        } else {
            return new Keyframe<>(valueParser.parse(reader, scale));
        }
    }

    /**
     * Like parseKeyframe, except the o and i entries may be objects with separate x and y parts;
     * when all four split points are found, the keyframe gets an x interpolator and a y
     * interpolator instead of one.
     */
    private static <T> Keyframe<T> parseMultiDimensionalKeyframe(
            CachedDrawable composition, JsonReader reader, float scale, ValueParser<T> valueParser)
            throws IOException {
        T startValue = null;
        T endValue = null;
        Interpolator interpolator = null;
        Interpolator xInterpolator = null;
        Interpolator yInterpolator = null;

        float startFrame = 0;
        PointF cp1 = null;
        PointF cp2 = null;
        PointF pathCp1 = null;
        PointF pathCp2 = null;

        reader.beginObject();
        boolean hold = false;

        PointF outForInSeparateX  = null;
        PointF outForInSeparateY = null;
        PointF inForOutSeparateX = null;
        PointF inForOutSeparateY = null;

        while (reader.hasNext()) {
            switch (reader.selectName(KEYFRAME_NAMES)) {
                case 0:
                    startFrame = (float) reader.nextDouble();
                    break;
                case 1:
                    startValue = valueParser.parse(reader, scale);
                    break;
                case 2:
                    endValue = valueParser.parse(reader, scale);
                    break;
                case 3:
                    // An object form gives per-axis easing; any other form is read as a single
                    // point.
                    if (reader.peek() == JsonReader.Token.BEGIN_OBJECT) {

                        reader.beginObject();
                        float outX = 0;
                        float outY = 0;
                        float o0 = 0;
                        float o1 = 0;
                        while (reader.hasNext()) {
                            switch (reader.selectName(XY_NAMES)) {
                                case 0:
                                    // Each axis is a number or a two-element array. For
                                    // "x":[0.2,0.3] and "y":[0.4,0.5], outForInSeparateX becomes
                                    // (0.2,0.4) and outForInSeparateY becomes (0.3,0.5); a bare
                                    // number fills both slots, so "x":0.2 gives 0.2 for each.
                                    if (reader.peek() == JsonReader.Token.NUMBER) {
                                        outX = (float) reader.nextDouble();
                                        o0 = outX;
                                    } else {
                                        reader.beginArray();
                                        outX = (float) reader.nextDouble();
                                        o0 = (float) reader.nextDouble();
                                        reader.endArray();
                                    }
                                    break;
                                case 1:
                                    if (reader.peek() == JsonReader.Token.NUMBER) {
                                        outY = (float) reader.nextDouble();
                                        o1 = outY;
                                    } else {
                                        reader.beginArray();
                                        outY = (float) reader.nextDouble();
                                        o1 = (float) reader.nextDouble();
                                        reader.endArray();
                                    }
                                    break;
                                default:
                                    reader.skipValue();
                            }
                        }
                        reader.endObject();
                        outForInSeparateX = new PointF(outX, outY);
                        outForInSeparateY = new PointF(o0, o1);
                    } else {
                        cp1 = JsonValueParser.parsePoint(reader, scale);
                    }
                    break;
                case 4:
                    if (reader.peek() == JsonReader.Token.BEGIN_OBJECT) {
                        reader.beginObject();
                        float inX = 0;
                        float inY = 0;
                        float i0 = 0;
                        float i1 = 0;
                        while (reader.hasNext()) {
                            switch (reader.selectName(XY_NAMES)) {
                                case 0:
                                    if (reader.peek() == JsonReader.Token.NUMBER) {
                                        inX = (float) reader.nextDouble();
                                        i0 = inX;
                                    } else {
                                        reader.beginArray();
                                        inX = (float) reader.nextDouble();
                                        i0 = (float) reader.nextDouble();
                                        reader.endArray();
                                    }
                                    break;
                                case 1:
                                    if (reader.peek() == JsonReader.Token.NUMBER) {
                                        inY = (float) reader.nextDouble();
                                        i1 = inY;
                                    } else {
                                        reader.beginArray();
                                        inY = (float) reader.nextDouble();
                                        i1 = (float) reader.nextDouble();
                                        reader.endArray();
                                    }
                                    break;
                                default:
                                    reader.skipValue();
                            }
                        }
                        reader.endObject();
                        inForOutSeparateX = new PointF(inX, inY);
                        inForOutSeparateY = new PointF(i0, i1);
                    } else {
                        cp2 = JsonValueParser.parsePoint(reader, scale);
                    }
                    break;
                case 5:
                    // Only the value 1 marks a hold; any other number leaves the keyframe
                    // animated.
                    hold = reader.nextInt() == 1;
                    break;
                case 6:
                    pathCp1 = JsonValueParser.parsePoint(reader, scale);
                    break;
                case 7:
                    pathCp2 = JsonValueParser.parsePoint(reader, scale);
                    break;
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();

        // A hold keeps the start value for the whole segment by copying it to the end value; the
        // linear interpolator only satisfies the constructor.
        if (hold) {
            interpolator = LINEAR_INTERPOLATOR;
            endValue = startValue;
        } else {
            // A single pair of points wins over split points. Split easing is used only when all
            // four split points were read, and anything partial falls back to linear.
            if (cp1 != null && cp2 != null) {
                interpolator = createPathInterpolator(cp1, cp2);
            } else if (outForInSeparateX != null && outForInSeparateY != null && inForOutSeparateX != null && inForOutSeparateY != null) {
                xInterpolator = createPathInterpolator(outForInSeparateX, inForOutSeparateX);
                yInterpolator = createPathInterpolator(outForInSeparateY, inForOutSeparateY);
            } else {
                interpolator = LINEAR_INTERPOLATOR;
            }
        }
        Keyframe<T> keyframe;
        // Both split interpolators exist only when the split branch ran, so that case takes the
        // constructor with separate x and y interpolators.
        if(xInterpolator!=null&&yInterpolator!=null)
            keyframe = new Keyframe<>(composition, startValue, endValue, xInterpolator, yInterpolator, startFrame, null);
        else
            keyframe = new Keyframe<>(composition, startValue, endValue, interpolator ,startFrame, null);
        keyframe.pathCp1 = pathCp1;
        keyframe.pathCp2 = pathCp2;
        return keyframe;
    }

    private static <T> Keyframe<T> parseKeyframe(CachedDrawable composition, JsonReader reader,
                                                 float scale, ValueParser<T> valueParser) throws IOException {
        PointF cp1 = null;
        PointF cp2 = null;
        PointF pathCp1 = null;
        PointF pathCp2 = null;

        float startFrame = 0f;
        T startValue = null;
        T endValue = null;
        Interpolator interpolator = null;
        reader.beginObject();
        boolean hold = false;

        while (reader.hasNext()) {
            switch (reader.selectName(KEYFRAME_NAMES)) {
                case 0:
                    startFrame = (float) reader.nextDouble();
                    break;
                case 1:
                    startValue = valueParser.parse(reader, scale);
                    break;
                case 2:
                    endValue = valueParser.parse(reader, scale);
                    break;
                case 3:
                    // Easing control points are read at a factor of 1, while the to and ti path
                    // tangents take the composition scale.
                    cp1 = JsonValueParser.parsePoint(reader, 1f);
                    break;
                case 4:
                    cp2 = JsonValueParser.parsePoint(reader, 1f);
                    break;
                case 5:
                    hold = reader.nextInt() == 1;
                    break;
                case 6:
                    pathCp1 = JsonValueParser.parsePoint(reader, scale);
                    break;
                case 7:
                    pathCp2 = JsonValueParser.parsePoint(reader, scale);
                    break;
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();

        // Same hold and fallback rules as the multi-dimensional parser, without split easing.
        if (hold) {
            interpolator = LINEAR_INTERPOLATOR;
            endValue = startValue;
        } else {
            if (cp1 != null && cp2 != null) {
                interpolator = createPathInterpolator(cp1, cp2);
            } else {
                interpolator = LINEAR_INTERPOLATOR;
            }
        }

        Keyframe<T> keyframe = new Keyframe<>(composition, startValue, endValue, interpolator, startFrame, null);
        keyframe.pathCp1 = pathCp1;
        keyframe.pathCp2 = pathCp2;
        return keyframe;
    }

    /**
     * Builds a cubic-bezier easing curve from two control points, clamped first: x to [-1,1] and y
     * to [-100,100], so (1.5,150) becomes (1,100). The points are changed in place, which also
     * changes the caller's objects.
     */
    public static Interpolator createPathInterpolator(PointF cp1, PointF cp2) {


        cp1.x = MiscUtils.clamp(cp1.x, -1f, 1f);
        cp1.y = MiscUtils.clamp(cp1.y, -100f, 100f);
        cp2.x = MiscUtils.clamp(cp2.x, -1f, 1f);
        cp2.y = MiscUtils.clamp(cp2.y, -100f, 100f);

        ThreadLocal<PathMeasure> pathMeasure = PathMeasureCache.threadPathMeasure;
        // cache key built from the clamped control points, all four coordinates as they are
        List<Float> key = Arrays.asList(cp1.x, cp1.y, cp2.x, cp2.y);
        WeakReference<Interpolator> interpolatorRef;

        Interpolator interpolator = null;
        // Only the map access holds the lock; building a missing interpolator happens outside it,
        // so two threads can build the same curve and the later put replaces the earlier entry.
        synchronized (KeyframeParser.class) {
            if (sInterpolatorCache == null) {
                sInterpolatorCache = new HashMap<>();
            }

            interpolatorRef = sInterpolatorCache.get(key);
        }

        if (interpolatorRef != null) {
            interpolator = interpolatorRef.get();
        }

        // A cache hit needs both a stored reference and a value not yet collected; a cleared
        // reference leads to a rebuild.
        if (interpolatorRef != null && interpolator != null) {
            return interpolator;
        }

        try {
            interpolator = PathInterpolatorCompat.create(cp1.x, cp1.y, cp2.x, cp2.y);
        } catch (IllegalArgumentException e) {
            // For a curve that loops back on itself, one retry is made with cp2.x raised to at
            // least 0, so -0.5 becomes 0. Any other rejection ends in linear easing.
            if ("The Path cannot loop back on itself.".equals(e.getMessage())) {
                interpolator = PathInterpolatorCompat.create(Math.min(cp1.x, 1f), cp1.y, Math.max(cp2.x, 0f), cp2.y);
            } else {
                // Fallback to linear interpolator when all else hope is lost.
                interpolator = new LinearInterpolator();
            }
        }

        try {
            // The result is cached under the clamped key, whether it is the retried curve or the
            // linear one.
            interpolatorRef = new WeakReference<>(interpolator);
            synchronized (KeyframeParser.class) {
                sInterpolatorCache.put(key, interpolatorRef);
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            // a failed cache write is ignored
        }
        return interpolator;
    }
}
