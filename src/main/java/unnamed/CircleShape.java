/*
 * Immutable ellipse description in a Lottie animation: a name, a keyframed centre, a size, a
 * direction flag and a hidden flag. resolve turns it into drawable content for a layer.
 */
package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.LottieDrawable;

/** An ellipse: centre position and size, drawn reversed or not. */
public class CircleShape implements Resolver {
    public final String name;
    public final KeyframeValues<PointF, PointF> position;
    public final AnimatablePointValue size;
    public final boolean reversed;
    public final boolean hidden;

    public CircleShape(String name, KeyframeValues<PointF, PointF> position, AnimatablePointValue size, boolean reversed, boolean hidden) {
        this.name = name;
        this.position = position;
        this.size = size;
        this.reversed = reversed;
        this.hidden = hidden;
    }

    @Override
    public TreeNode resolve(LottieDrawable drawable, BaseLayer layer) {
        // A new EllipseContent is built on each call, with this shape as its source.
        return new EllipseContent(drawable, layer, this);
    }
}
