/*
 * Reads a Lottie transform JSON object into TransformKeyframes, matching each key against NAMES
 * and parsing its value with the matching keyframe parser; keys it does not know are skipped.
 * After the read, anchor point, position, rotation, scale, skew and skew angle are each set to
 * null when missing or when they hold a single static identity value, so TransformKeyframes gets
 * null for each one that leaves the layer unchanged. Opacity and the start and end opacities are
 * passed on as parsed.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

import android.graphics.PointF;

import com.airbnb.lottie.value.Keyframe;

import java.io.IOException;
import java.util.List;

public class LayerParser {
  /**
   * selectName returns the position of the key in this list, so the switch cases 0 to 9 depend on
   * this exact order.
   */
  public static final JsonReader.Options NAMES = JsonReader.Options.of("a", "p", "s", "rz", "r", "o", "so", "eo", "sk", "sa");
  public static final JsonReader.Options ANIMATED_NAMES = JsonReader.Options.of("k");
  
  public static TransformKeyframes parseLayer(JsonReader reader, CachedDrawable timeline) throws IOException {
    boolean isDefault;
    // The braces are consumed only when the value opens an object, and closed at the end under the
    // same test.
    boolean bool = (reader.peek() == JsonReader.Token.BEGIN_OBJECT) ? true : false;
    if (bool)
      reader.beginObject(); 
    AnimatableValueData rotation = null;
    ListSourceFactory scale = null;
    KeyframeValues position = null;
    AnimatableValueData skew = null;
    AnimatableValueData skewAngle = null;
    PointKeyframes anchorPoint = null;
    IntegerKeyframeAnimation opacity = null;
    AnimatableValueData startOpacity = null;
    AnimatableValueData endOpacity = null;
    while (reader.hasNext()) {
      switch (reader.selectName(NAMES)) {
        // Also reached for -1, the result for a key not in NAMES.
        default:
          reader.skipName();
          reader.skipValue();
          continue;
        case 0:
          // the anchor point is wrapped in an object holding it under "k"
          reader.beginObject();
          while (reader.hasNext()) {
            if (reader.selectName(ANIMATED_NAMES) != 0) {
              reader.skipName();
              reader.skipValue();
              continue;
            }
            // Only the value under "k" is parsed; a later "k" would replace an earlier one.
            anchorPoint = PositionParser.parsePath(reader, timeline);
          }
          reader.endObject();
          continue;
        case 1:
          position = PositionParser.parsePosition(reader, timeline);
          continue;
        case 2:
          scale = new ListSourceFactory(KeyframesParser.parse(reader, timeline, 1f, ScaleFactorParser.INSTANCE, false));
          continue;
        // No break: "rz" logs the warning and then falls into case 4, so it is parsed as a plain
        // rotation.
        case 3:
          timeline.addWarning("Lottie doesn't support 3D layers.");
        case 4:
          rotation = AnimatableValueParser.parseFloatWithScale(reader, timeline, false);
          // An empty rotation gets one keyframe from 0 to 0 spanning frame 0 to timeline.endFrame,
          // so later reads of keyframes.get(0) have an element.
          if (rotation.keyframes.isEmpty()) {
            List<Keyframe<Float>> list1 = rotation.keyframes;
            Keyframe keyframe2 = new Keyframe(timeline, Float.valueOf(0.0F), Float.valueOf(0.0F), null, 0.0F, Float.valueOf(timeline.endFrame));
            list1.add(keyframe2);
            continue;
          } 
          // A first keyframe with no start value is swapped for that same 0 to 0 keyframe.
          if (rotation.keyframes.get(0).startValue == null) {
            List<Keyframe<Float>> list1 = rotation.keyframes;
            Keyframe keyframe2 = new Keyframe(timeline, Float.valueOf(0.0F), Float.valueOf(0.0F), null, 0.0F, Float.valueOf(timeline.endFrame));
            list1.set(0, keyframe2);
          } 
          continue;
        case 5:
          opacity = AnimatableValueParser.parseInteger(reader, timeline);
          continue;
        case 6:
          startOpacity = AnimatableValueParser.parseFloatWithScale(reader, timeline, false);
          continue;
        case 7:
          endOpacity = AnimatableValueParser.parseFloatWithScale(reader, timeline, false);
          continue;
        case 8:
          skew = AnimatableValueParser.parseFloatWithScale(reader, timeline, false);
          continue;
        case 9:
          skewAngle = AnimatableValueParser.parseFloatWithScale(reader, timeline, false);
          continue;
      } 
    } 
    if (bool)
      reader.endObject(); 
    // isDefault is reused for each property; here a static anchor at (0, 0) counts as absent.
    if (anchorPoint == null || (anchorPoint.isStatic() && anchorPoint.keyframes.get(0).startValue.equals(0.0F, 0.0F))) {
      isDefault = true;
    } else {
      isDefault = false;
    } 
    PointKeyframes anchorPoint2 = anchorPoint;
    if (isDefault)
      anchorPoint2 = null; 
    // Split-point positions are never dropped, whatever their values.
    if (position == null || (!(position instanceof AnimatableSplitPointValue) && position.isStatic() && ((Keyframe<PointF>)position.getKeyframes().get(0)).startValue.equals(0.0F, 0.0F))) {
      isDefault = true;
    } else {
      isDefault = false;
    } 
    if (isDefault)
      position = null; 
    if (rotation == null || (rotation.isStatic() && rotation.keyframes.get(0).startValue.floatValue() == 0.0F)) {
      isDefault = true;
    } else {
      isDefault = false;
    } 
    if (isDefault)
      rotation = null; 
    // Scale is only dropped when it stays at 1 on both axes; a static scale of (1, 2) is kept.
    if (scale == null || (scale.isStatic() && 
      scale.keyframes.get(0).startValue.scaleX == 1.0F && scale.keyframes.get(0).startValue.scaleY == 1.0F)) {
      isDefault = true;
    } else {
      isDefault = false;
    } 
    ListSourceFactory scale2 = scale;
    if (isDefault)
      scale2 = null; 
    if (skew == null || (skew.isStatic() && skew.keyframes.get(0).startValue.floatValue() == 0.0F)) {
      isDefault = true;
    } else {
      isDefault = false;
    } 
    if (isDefault)
      skew = null; 
    if (skewAngle == null || (skewAngle.isStatic() && skewAngle.keyframes.get(0).startValue.floatValue() == 0.0F)) {
      isDefault = true;
    } else {
      isDefault = false;
    } 
    if (isDefault)
      skewAngle = null;
    // Argument order differs from the local order above: scale comes before rotation.
    return new TransformKeyframes(anchorPoint2, position, scale2, rotation, opacity, startOpacity, endOpacity, skew, skewAngle);
  }
}
