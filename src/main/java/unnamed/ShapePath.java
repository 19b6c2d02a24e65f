/*
 * Describes one free-form animated path by name, index, path value and hidden flag. resolve
 * creates a ShapeContent, which builds the animation from shapePath and adds it to the layer.
 */
package unnamed;

import com.airbnb.lottie.LottieDrawable;

/** A free-form animated path. */
public class ShapePath implements Resolver {
    public final String name;
    public final int index;
    public final ShapePathValue shapePath;
    public final boolean hidden;

    public ShapePath(String name, int index, ShapePathValue shapePath, boolean hidden) {
        this.name = name;
        this.index = index;
        this.shapePath = shapePath;
        this.hidden = hidden;
    }

    @Override
    public TreeNode resolve(LottieDrawable drawable, BaseLayer layer) {
        return new ShapeContent(drawable, layer, this);
    }

    /**
     * Shows name and index only; the path value is left out.
     */
    @Override
    public String toString() {
        return "ShapePath{name=" + name + ", index=" + index + '}';
    }
}
