/*
 * Turns one shape object from a Lottie animation JSON stream into the shape model that its "ty"
 * string selects. A first pass reads keys only until "ty" appears, also keeping "d" if it came
 * earlier; the chosen branch then reads the rest of the same object through its own
 * JsonReader.Options list, where each case number is the key's position in that list. Groups
 * recurse into parseShape for their children and drop children that come back null. Fill, stroke
 * and gradient branches substitute a constant opacity of 100 when none is given, and dash patterns
 * and merge paths also mark the composition through setHasDashPattern and addWarning.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

import android.graphics.Path;
import android.graphics.PointF;

import androidx.annotation.Nullable;

import com.airbnb.lottie.model.content.GradientType;
import com.airbnb.lottie.utils.Utils;
import com.airbnb.lottie.value.Keyframe;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

public class ShapeParser {
  /**
   * Option positions drive the first switch: index 0 is "ty" and index 1 is "d", so adding or
   * reordering names here changes which case fires.
   */
  public static JsonReader.Options NAMES = JsonReader.Options.of("ty", "d");

  /**
   * Expects the reader at the start of a shape object. Returns null when the object has no "ty"
   * key or its type is unknown. In every case the object is read up to its closing brace before
   * returning, so the caller can go on with the next sibling.
   */
  @Nullable
  public static Resolver parseShape(
      JsonReader reader, CachedDrawable composition) throws IOException {

    String type = null;
    reader.beginObject();
    // d keeps 2 unless a "d" key comes before "ty"; only the ellipse branch reads it.
    int d = 2;
    while (reader.hasNext()) {
      switch (reader.selectName(NAMES)) {
        case 0:
          type = reader.nextString();
          break;
        case 1:
          d = reader.nextInt();
          break;
        default:
          reader.skipName();
          reader.skipValue();
      }

      // Stops at "ty" so the type-specific branch can read the remaining keys of the same object;
      // any other key placed before "ty" has already been skipped by then, and a "d" placed after
      // it is not seen here. Example: {"d":3,"ty":"el"} sets d to 3, while {"ty":"el","d":3}
      // leaves d at 2 here.
      if (type != null) {
        break;
      }
    }

    if (type == null) {
      reader.endObject();
      return null;
    }

    Resolver shape;

    // Every branch except "tr" and unknown types reads until hasNext is false, leaving only the
    // closing brace for the end of the method.
    switch (type) {
      case "gr": {
        String name = null;
        boolean hidden = false;
        ArrayList<Resolver> items = new ArrayList<>();
        while (reader.hasNext()) {
          // Option positions here are 0 name, 1 hidden flag and 2 the child array; each array
          // element must be an object, since parseShape opens one.
          switch (reader.selectName(ShapeGroupParser.NAMES)) {
            case 0:
              name = reader.nextString();
              break;
            case 1:
              hidden = reader.nextBoolean();
              break;
            case 2:
              // nested shapes are parsed recursively
              reader.beginArray();
              while (reader.hasNext()) {
                Resolver item = parseShape(reader, composition);
                // A null child, from an unknown type or an object lacking "ty", is dropped, so
                // items can be shorter than the JSON array while keeping its order.
                if (item != null) {
                  items.add(item);
                }
              }
              reader.endArray();
              break;
            default:
              reader.skipValue();
          }
        }
        shape = new ShapeGroupModel(name, items, hidden);
        break;
      }
      case "sh": {
        ShapePathValue path = null;
        int index = 0;
        String name = null;
        boolean hidden = false;
        while (reader.hasNext()) {
          // Option positions from LayerKeys.keyNames: 0 name, 1 index, 2 path keyframes, 3 hidden.
          switch (reader.selectName(LayerKeys.keyNames)) {
            case 0:
              name = reader.nextString();
              break;
            case 1:
              index = reader.nextInt();
              break;
            case 2:
              // Path vertices are scaled by Utils.dpScale() at parse time. If the key is
              // absent, path stays null and index stays 0.
              path = new ShapePathValue(KeyframesParser.parse(
                  reader, composition, Utils.dpScale(), ShapeDataParser.INSTANCE, false));
              break;
            case 3:
              hidden = reader.nextBoolean();
              break;
            default:
              reader.skipValue();
          }
        }
        shape = new ShapePath(name, index, path, hidden);
        break;
      }
      case "el": {
        // a direction of 3 means the ellipse is drawn reversed
        boolean reversed = d == 3;
        String name = null;
        KeyframeValues<PointF, PointF> position = null;
        AnimatablePointValue size = null;
        boolean hidden = false;
        while (reader.hasNext()) {
          switch (reader.selectName(TransformKeys.keyNames)) {
            case 0:
              name = reader.nextString();
              break;
            case 1:
              // Position goes through PositionParser while size uses parsePoint; both stay null
              // when their keys are absent.
              position = PositionParser.parsePosition(reader, composition);
              break;
            case 2:
              size = AnimatableValueParser.parsePoint(reader, composition);
              break;
            case 3:
              hidden = reader.nextBoolean();
              break;
            case 4:
              // Overrides the value taken from d, so when both readings are present the one in
              // this loop wins; any value but 3, such as 1 or 2, clears reversed.
              reversed = reader.nextInt() == 3;
              break;
            default:
              reader.skipName();
              reader.skipValue();
          }
        }
        // An absent position or size reaches CircleShape as null; only reversed and hidden have
        // non-null defaults.
        shape = new CircleShape(name, position, size, reversed, hidden);
        break;
      }
      case "rc": {
        String name = null;
        KeyframeValues<PointF, PointF> position = null;
        AnimatablePointValue size = null;
        AnimatableValueData roundness = null;
        boolean hidden = false;
        while (reader.hasNext()) {
          // Options for the rectangle: 0 name, 1 position, 2 size, 3 roundness, 4 hidden; any
          // missing animated value reaches RectangleShape as null.
          switch (reader.selectName(TransformJsonNames.jsonNames)) {
            case 0:
              name = reader.nextString();
              break;
            case 1:
              position = PositionParser.parsePosition(reader, composition);
              break;
            case 2:
              size = AnimatableValueParser.parsePoint(reader, composition);
              break;
            case 3:
              roundness = AnimatableValueParser.parseFloat(reader, composition);
              break;
            case 4:
              hidden = reader.nextBoolean();
              break;
            default:
              reader.skipValue();
          }
        }
        shape = new RectangleShape(name, position, size, roundness, hidden);
        break;
      }
      case "tr":
        // No object is opened here: LayerParser.parseLayer reads the remaining keys of this same
        // shape object as a transform, and its result is returned as the shape.
        shape = LayerParser.parseLayer(reader, composition);
        break;
      case "fl": {
        // fillTypeInt starts at 1, giving a winding fill when the key is absent; fillEnabled
        // starts false and color stays null without its key.
        int fillTypeInt = 1;
        IntegerKeyframeAnimation opacity = null;
        String name = null;
        boolean fillEnabled = false;
        AnimatableColorValue color = null;
        boolean hidden = false;
        while (reader.hasNext()) {
          switch (reader.selectName(ShapeFillParser.NAMES)) {
            case 0:
              name = reader.nextString();
              break;
            case 1:
              color = AnimatableValueParser.parseColor(reader, composition);
              break;
            case 2:
              opacity = AnimatableValueParser.parseInteger(reader, composition);
              break;
            case 3:
              fillEnabled = reader.nextBoolean();
              break;
            case 4:
              fillTypeInt = reader.nextInt();
              break;
            case 5:
              hidden = reader.nextBoolean();
              break;
            default:
              reader.skipName();
              reader.skipValue();
          }
        }
        // opacity defaults to 100 when missing
        IntegerKeyframeAnimation fillOpacity = opacity == null
            ? new IntegerKeyframeAnimation(Collections.singletonList(new Keyframe<>(Integer.valueOf(100))))
            : opacity;
        // Only 1 maps to WINDING; any other number, for example 2 or 0, gives EVEN_ODD.
        Path.FillType fillType = fillTypeInt == 1 ? Path.FillType.WINDING : Path.FillType.EVEN_ODD;
        shape = new ShapeFill(name, fillEnabled, fillType, color, fillOpacity, hidden);
        break;
      }
      case "st": {
        ArrayList<AnimatableValueData> dashes = new ArrayList<>();
        IntegerKeyframeAnimation opacity = null;
        String name = null;
        AnimatableValueData offset = null;
        AnimatableColorValue color = null;
        AnimatableValueData width = null;
        // Cap and join types stay null and miterLimit stays 0 unless their keys appear.
        ShapeStroke.LineCapType capType = null;
        ShapeStroke.LineJoinType joinType = null;
        float miterLimit = 0.0F;
        boolean hidden = false;
        while (reader.hasNext()) {
          switch (reader.selectName(ShapeStrokeParser.NAMES)) {
            case 0:
              name = reader.nextString();
              break;
            case 1:
              color = AnimatableValueParser.parseColor(reader, composition);
              break;
            case 2:
              width = AnimatableValueParser.parseFloat(reader, composition);
              break;
            case 3:
              opacity = AnimatableValueParser.parseInteger(reader, composition);
              break;
            case 4:
              // The JSON value is 1-based: 1 picks the first LineCapType constant, 2 the second; 0
              // or a number past the last constant throws ArrayIndexOutOfBoundsException.
              capType = ShapeStroke.LineCapType.values()[reader.nextInt() - 1];
              break;
            case 5:
              // Same 1-based lookup into LineJoinType, with the same out-of-range exception.
              joinType = ShapeStroke.LineJoinType.values()[reader.nextInt() - 1];
              break;
            case 6:
              miterLimit = (float) reader.nextDouble();
              break;
            case 7:
              hidden = reader.nextBoolean();
              break;
            case 8:
              // Each element is an object pairing a name (option 0) with an animated float (option
              // 1); entries named "d" and "g" are appended in array order, so [d, g, d, g] keeps
              // that sequence.
              reader.beginArray();
              while (reader.hasNext()) {
                reader.beginObject();
                AnimatableValueData value = null;
                String dashName = null;
                while (reader.hasNext()) {
                  switch (reader.selectName(ShapeStrokeParser.DASH_PATTERN_NAMES)) {
                    case 0:
                      dashName = reader.nextString();
                      break;
                    case 1:
                      value = AnimatableValueParser.parseFloat(reader, composition);
                      break;
                    default:
                      reader.skipName();
                      reader.skipValue();
                  }
                }
                reader.endObject();
                // Every entry must carry a name, since switching on a null String throws
                // NullPointerException; names other than "d", "g" and "o" are ignored, and a later
                // "o" replaces an earlier offset.
                switch (dashName) {
                  case "d":
                  case "g":
                    // Any dash or gap entry marks the whole composition as using dash patterns,
                    // even when the stroke is hidden.
                    composition.setHasDashPattern(true);
                    dashes.add(value);
                    break;
                  case "o":
                    offset = value;
                    break;
                }
              }
              reader.endArray();
              // a single dash entry is used for both dash and gap
              if (dashes.size() == 1) {
                // For example, a pattern with only d = 4 becomes dashes [4, 4]; an empty list or
                // one with two or more entries is left as is.
                dashes.add(dashes.get(0));
              }
              break;
            default:
              reader.skipValue();
          }
        }
        IntegerKeyframeAnimation strokeOpacity = opacity == null
            ? new IntegerKeyframeAnimation(Collections.singletonList(new Keyframe<>(Integer.valueOf(100))))
            : opacity;
        // An absent width or color reaches ShapeStroke as null, and dashes may be empty.
        shape = new ShapeStroke(name, offset, dashes, color, strokeOpacity, width, capType, joinType, miterLimit, hidden);
        break;
      }
      case "gf": {
        // fillType defaults to WINDING; gradientType and the start and end points stay null unless
        // their keys appear.
        Path.FillType fillType = Path.FillType.WINDING;
        IntegerKeyframeAnimation opacity = null;
        String name = null;
        GradientType gradientType = null;
        AnimatableGradientColorValue color = null;
        AnimatablePointValue startPoint = null;
        AnimatablePointValue endPoint = null;
        boolean hidden = false;
        while (reader.hasNext()) {
          switch (reader.selectName(GradientFillParser.NAMES)) {
            case 0:
              name = reader.nextString();
              break;
            case 1: {
              reader.beginObject();
              // points is only updated by option 0, so the stop count must precede the color data
              // (option 1) to reach GradientColorParser. Example: a count of 3 followed by the
              // colors passes 3, while colors first pass -1.
              int points = -1;
              while (reader.hasNext()) {
                switch (reader.selectName(GradientFillParser.GRADIENT_NAMES)) {
                  case 0:
                    points = reader.nextInt();
                    break;
                  case 1:
                    color = new AnimatableGradientColorValue(AnimatableValueParser.parseGradientColor(
                        reader, composition, new GradientColorParser(points)));
                    break;
                  default:
                    reader.skipName();
                    reader.skipValue();
                }
              }
              reader.endObject();
              break;
            }
            case 2:
              opacity = AnimatableValueParser.parseInteger(reader, composition);
              break;
            case 3:
              // 1 selects LINEAR; every other number, including 2, selects RADIAL.
              gradientType = reader.nextInt() == 1 ? GradientType.LINEAR : GradientType.RADIAL;
              break;
            case 4:
              startPoint = AnimatableValueParser.parsePoint(reader, composition);
              break;
            case 5:
              endPoint = AnimatableValueParser.parsePoint(reader, composition);
              break;
            case 6:
              // Same mapping as the plain fill: 1 is WINDING, anything else EVEN_ODD.
              fillType = reader.nextInt() == 1 ? Path.FillType.WINDING : Path.FillType.EVEN_ODD;
              break;
            case 7:
              hidden = reader.nextBoolean();
              break;
            default:
              reader.skipName();
              reader.skipValue();
          }
        }
        IntegerKeyframeAnimation fillOpacity = opacity == null
            ? new IntegerKeyframeAnimation(Collections.singletonList(new Keyframe<>(Integer.valueOf(100))))
            : opacity;
        shape = new GradientFill(name, gradientType, fillType, color, fillOpacity, startPoint, endPoint, null, null, hidden);
        break;
      }
      case "gs": {
        ArrayList<AnimatableValueData> dashes = new ArrayList<>();
        IntegerKeyframeAnimation opacity = null;
        String name = null;
        GradientType gradientType = null;
        AnimatableGradientColorValue color = null;
        AnimatablePointValue startPoint = null;
        AnimatablePointValue endPoint = null;
        AnimatableValueData width = null;
        ShapeStroke.LineCapType capType = null;
        ShapeStroke.LineJoinType joinType = null;
        float miterLimit = 0.0F;
        AnimatableValueData offset = null;
        boolean hidden = false;
        while (reader.hasNext()) {
          // Combines the gradient fields of "gf" with the stroke fields of "st"; option numbers
          // follow GradientStrokeParser.NAMES, so they differ from both of those branches.
          switch (reader.selectName(GradientStrokeParser.NAMES)) {
            case 0:
              name = reader.nextString();
              break;
            case 1: {
              reader.beginObject();
              // As in the gradient fill, the stop count read by option 0 must come before the
              // color data, or -1 is passed to GradientColorParser.
              int points = -1;
              while (reader.hasNext()) {
                switch (reader.selectName(GradientStrokeParser.GRADIENT_NAMES)) {
                  case 0:
                    points = reader.nextInt();
                    break;
                  case 1:
                    color = new AnimatableGradientColorValue(AnimatableValueParser.parseGradientColor(
                        reader, composition, new GradientColorParser(points)));
                    break;
                  default:
                    reader.skipName();
                    reader.skipValue();
                }
              }
              reader.endObject();
              break;
            }
            case 2:
              opacity = AnimatableValueParser.parseInteger(reader, composition);
              break;
            case 3:
              gradientType = reader.nextInt() == 1 ? GradientType.LINEAR : GradientType.RADIAL;
              break;
            case 4:
              startPoint = AnimatableValueParser.parsePoint(reader, composition);
              break;
            case 5:
              endPoint = AnimatableValueParser.parsePoint(reader, composition);
              break;
            case 6:
              width = AnimatableValueParser.parseFloat(reader, composition);
              break;
            case 7:
              // 1-based constant lookup as in the stroke branch, here and for the join type; 0 or
              // a number past the last constant throws ArrayIndexOutOfBoundsException.
              capType = ShapeStroke.LineCapType.values()[reader.nextInt() - 1];
              break;
            case 8:
              joinType = ShapeStroke.LineJoinType.values()[reader.nextInt() - 1];
              break;
            case 9:
              miterLimit = (float) reader.nextDouble();
              break;
            case 10:
              hidden = reader.nextBoolean();
              break;
            case 11:
              reader.beginArray();
              while (reader.hasNext()) {
                reader.beginObject();
                AnimatableValueData value = null;
                String dashName = null;
                while (reader.hasNext()) {
                  switch (reader.selectName(GradientStrokeParser.DASH_PATTERN_NAMES)) {
                    case 0:
                      dashName = reader.nextString();
                      break;
                    case 1:
                      value = AnimatableValueParser.parseFloat(reader, composition);
                      break;
                    default:
                      reader.skipName();
                      reader.skipValue();
                  }
                }
                reader.endObject();
                // equals is called on dashName, so an entry without a name throws
                // NullPointerException; "o" sets the offset and moves on to the next entry.
                if (dashName.equals("o")) {
                  offset = value;
                  continue;
                }
                // Names other than "d" and "g" are ignored; those two are appended in array order
                // and flag the composition's dash pattern.
                if (!dashName.equals("d") && !dashName.equals("g")) {
                  continue;
                }
                composition.setHasDashPattern(true);
                dashes.add(value);
              }
              reader.endArray();
              // a single dash entry is used for both dash and gap
              if (dashes.size() == 1) {
                dashes.add(dashes.get(0));
              }
              break;
            default:
              reader.skipName();
              reader.skipValue();
          }
        }
        IntegerKeyframeAnimation strokeOpacity = opacity == null
            ? new IntegerKeyframeAnimation(Collections.singletonList(new Keyframe<>(Integer.valueOf(100))))
            : opacity;
        shape = new GradientStroke(name, gradientType, color, strokeOpacity, startPoint, endPoint, width,
            capType, joinType, miterLimit, dashes, offset, hidden);
        break;
      }
      case "sr": {
        String name = null;
        PolystarShape.PolystarType starType = null;
        AnimatableValueData points = null;
        KeyframeValues<PointF, PointF> position = null;
        AnimatableValueData rotation = null;
        AnimatableValueData innerRadius = null;
        AnimatableValueData outerRadius = null;
        AnimatableValueData innerRoundedness = null;
        AnimatableValueData outerRoundedness = null;
        boolean hidden = false;
        while (reader.hasNext()) {
          // Options for the star: 0 name, 1 star type, 2 point count, 3 position, 4 rotation, 5
          // outer radius, 6 outer roundness, 7 inner radius, 8 inner roundness, 9 hidden; outer
          // values precede inner ones in this list.
          switch (reader.selectName(PolystarShapeParser.NAMES)) {
            case 0:
              name = reader.nextString();
              break;
            case 1:
              starType = PolystarShape.PolystarType.forValue(reader.nextInt());
              break;
            case 2:
              // Point count, rotation and both roundness values use parseFloatWithScale with
              // false, while the two radii use parseFloat.
              points = AnimatableValueParser.parseFloatWithScale(reader, composition, false);
              break;
            case 3:
              position = PositionParser.parsePosition(reader, composition);
              break;
            case 4:
              rotation = AnimatableValueParser.parseFloatWithScale(reader, composition, false);
              break;
            case 5:
              outerRadius = AnimatableValueParser.parseFloat(reader, composition);
              break;
            case 6:
              outerRoundedness = AnimatableValueParser.parseFloatWithScale(reader, composition, false);
              break;
            case 7:
              innerRadius = AnimatableValueParser.parseFloat(reader, composition);
              break;
            case 8:
              innerRoundedness = AnimatableValueParser.parseFloatWithScale(reader, composition, false);
              break;
            case 9:
              hidden = reader.nextBoolean();
              break;
            default:
              reader.skipName();
              reader.skipValue();
          }
        }
        shape = new PolystarShape(name, starType, points, position, rotation, innerRadius, outerRadius,
            innerRoundedness, outerRoundedness, hidden);
        break;
      }
      case "tm": {
        String name = null;
        ShapeTrimPath.Type trimType = null;
        AnimatableValueData start = null;
        AnimatableValueData end = null;
        AnimatableValueData offset = null;
        boolean hidden = false;
        while (reader.hasNext()) {
          // TrimPathParser.NAMES puts start, end and offset first, so name is option 3 here,
          // unlike every other branch where name is option 0.
          switch (reader.selectName(TrimPathParser.NAMES)) {
            case 0:
              start = AnimatableValueParser.parseFloatWithScale(reader, composition, false);
              break;
            case 1:
              end = AnimatableValueParser.parseFloatWithScale(reader, composition, false);
              break;
            case 2:
              offset = AnimatableValueParser.parseFloatWithScale(reader, composition, false);
              break;
            case 3:
              name = reader.nextString();
              break;
            case 4:
              // forId converts the integer to a trim Type, and trimType stays null if the key is
              // absent.
              trimType = ShapeTrimPath.Type.forId(reader.nextInt());
              break;
            case 5:
              hidden = reader.nextBoolean();
              break;
            default:
              reader.skipValue();
          }
        }
        shape = new ShapeTrimPath(name, trimType, start, end, offset, hidden);
        break;
      }
      case "rp": {
        String name = null;
        AnimatableValueData copies = null;
        AnimatableValueData offset = null;
        TransformKeyframes transform = null;
        boolean hidden = false;
        while (reader.hasNext()) {
          // Options: 0 name, 1 copies, 2 offset, 3 transform, 4 hidden; copies and offset are
          // animated floats read with parseFloatWithScale and false.
          switch (reader.selectName(RepeaterParser.NAMES)) {
            case 0:
              name = reader.nextString();
              break;
            case 1:
              copies = AnimatableValueParser.parseFloatWithScale(reader, composition, false);
              break;
            case 2:
              offset = AnimatableValueParser.parseFloatWithScale(reader, composition, false);
              break;
            case 3:
              // The transform value goes to the same LayerParser.parseLayer used by "tr", here for
              // one key's value rather than the rest of the shape object.
              transform = LayerParser.parseLayer(reader, composition);
              break;
            case 4:
              hidden = reader.nextBoolean();
              break;
            default:
              reader.skipValue();
          }
        }
        shape = new Repeater(name, copies, offset, transform, hidden);
        break;
      }
      case "mm": {
        MergeSpec.MergePathsMode mode = null;
        String name = null;
        boolean hidden = false;
        while (reader.hasNext()) {
          // Options from KeyConstants.UNIT_KEYS: 0 name, 1 mode, 2 hidden.
          switch (reader.selectName(KeyConstants.UNIT_KEYS)) {
            case 0:
              name = reader.nextString();
              break;
            case 1:
              mode = MergeSpec.MergePathsMode.forId(reader.nextInt());
              break;
            case 2:
              hidden = reader.nextBoolean();
              break;
            default:
              reader.skipName();
              reader.skipValue();
          }
        }
        MergeSpec mergePaths = new MergeSpec(name, mode, hidden);
        // addWarning runs once for each merge-paths shape parsed, hidden or not, before the model
        // is returned.
        composition.addWarning("Animation contains merge paths. Merge paths are only " +
            "supported on KitKat+ and must be manually enabled by calling " +
            "enableMergePathsForKitKatAndAbove().");
        shape = mergePaths;
        break;
      }
      default:
        // An unknown type is only logged; its remaining keys are skipped by the loop below and
        // null is returned, which the group branch then drops.
        LogUtil.warning("Unknown shape type " + type);
        shape = null;
    }

    // Drains any keys a branch left unread, which is all of them for an unknown type, so endObject
    // finds the closing brace; for branches that already looped to the end it does nothing.
    while (reader.hasNext()) {
      reader.skipValue();
    }
    reader.endObject();

    return shape;
  }
}
