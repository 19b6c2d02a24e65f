/*
 * Describes a trim by animated start, end and offset values and a type. resolve turns it into a
 * PathAnimationEntry. ShapeContent.linkNodes collects such entries from earlier contents only when
 * the entry's type is SIMULTANEOUSLY.
 */
package unnamed;

import com.airbnb.lottie.LottieDrawable;

/** Trim of the paths before it in a group: start, end and offset, applied together or one by one. */
public class ShapeTrimPath implements Resolver {

    public enum Type {
        SIMULTANEOUSLY,
        INDIVIDUALLY;

        /**
         * 1 gives SIMULTANEOUSLY and 2 gives INDIVIDUALLY. Any other id, 0 included, throws
         * IllegalArgumentException rather than falling back to a default.
         */
        public static Type forId(int id) {
            switch (id) {
                case 1:
                    return SIMULTANEOUSLY;
                case 2:
                    return INDIVIDUALLY;
                default:
                    throw new IllegalArgumentException("Unknown trim path type " + id);
            }
        }
    }

    public final String name;
    public final Type type;
    public final AnimatableValueData start;
    public final AnimatableValueData end;
    public final AnimatableValueData offset;
    public final boolean hidden;

    public ShapeTrimPath(String name, Type type, AnimatableValueData start, AnimatableValueData end,
                         AnimatableValueData offset, boolean hidden) {
        this.name = name;
        this.type = type;
        this.start = start;
        this.end = end;
        this.offset = offset;
        this.hidden = hidden;
    }

    @Override
    public TreeNode resolve(LottieDrawable drawable, BaseLayer layer) {
        return new PathAnimationEntry(layer, this);
    }

    /**
     * Shows start, end and offset through their own toString; name, type and hidden are left out.
     */
    @Override
    public String toString() {
        return "Trim Path: {start: " + start + ", end: " + end + ", offset: " + offset + "}";
    }
}
