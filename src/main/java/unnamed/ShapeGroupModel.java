/*
 * Holds a group's name, child shape models and hidden flag. resolve wraps this model in a new
 * ShapeGroup node for the given drawable and layer.
 */
package unnamed;

import com.airbnb.lottie.LottieDrawable;

import java.util.Arrays;
import java.util.List;

/** A named group of shapes, drawn as one ShapeGroup. */
public class ShapeGroupModel implements Resolver {
    public final String name;
    public final List<Resolver> items;
    public final boolean hidden;

    public ShapeGroupModel(String name, List<Resolver> items, boolean hidden) {
        this.name = name;
        this.items = items;
        this.hidden = hidden;
    }

    @Override
    public TreeNode resolve(LottieDrawable drawable, BaseLayer layer) {
        return new ShapeGroup(drawable, layer, this);
    }

    /**
     * Lists every child through its own toString.
     */
    @Override
    public String toString() {
        return "ShapeGroup{name='" + name + "' Shapes: " + Arrays.toString(items.toArray()) + '}';
    }
}
