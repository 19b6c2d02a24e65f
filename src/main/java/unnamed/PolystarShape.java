/*
 * Describes a Lottie star or polygon shape as a set of animatable values: point count, position,
 * rotation, outer and inner radius and roundedness, plus a name and hidden flag. All fields are
 * final and set once in the constructor; resolve turns the description into a PolystarContent tied
 * to a given LottieDrawable and layer.
 */
package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.LottieDrawable;

public class PolystarShape implements Resolver {

    public final String name;
    public final PolystarType type;
    public final AnimatableValueData points;
    public final KeyframeValues<PointF, PointF> position;
    public final AnimatableValueData rotation;
    public final AnimatableValueData outerRadius;
    public final AnimatableValueData outerRoundedness;
    public final AnimatableValueData innerRadius;
    public final AnimatableValueData innerRoundedness;
    public final boolean hidden;


    /**
     * Instantiates a new Polystar shape.
     */
    public PolystarShape(String name, PolystarType type, AnimatableValueData points, KeyframeValues<PointF, PointF> position,
                         AnimatableValueData rotation, AnimatableValueData outerRadius, AnimatableValueData outerRoundedness,
                         AnimatableValueData innerRadius, AnimatableValueData innerRoundedness, boolean hidden) {
        this.name = name;
        this.type = type;
        this.points = points;
        this.position = position;
        this.rotation = rotation;
        this.outerRadius = outerRadius;
        this.outerRoundedness = outerRoundedness;
        this.innerRadius = innerRadius;
        this.innerRoundedness = innerRoundedness;
        this.hidden = hidden;
    }

    /**
     * Builds new content on each call, passing this shape so the content reads its animatable
     * values.
     */
    @Override
    public TreeNode resolve(LottieDrawable drawable, BaseLayer layer) {
        return new PolystarContent(drawable, layer, this);
    }


    /**
     * The enum Polystar type.
     */
    public enum PolystarType {
        /**
         * Star polystar type.
         */
        STAR(1),
        /**
         * Polygon polystar type.
         */
        POLYGON(2);

        /**
         * Numeric code matched by forValue: 1 for STAR, 2 for POLYGON.
         */
        private final int value;

        PolystarType(int value) {
            this.value = value;
        }

        /**
         * Forvalue polystar type.
         *
         * @param value the value
         * @return the polystar type
         */
        public static PolystarType forValue(int value) {
            // Linear search over the constants; a code with no match, such as 3, returns null
            // rather than throwing.
            for (PolystarType type : PolystarType.values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return null;
        }
    }
}
