/*
 * Immutable description of an animated rectangle: keyframed position and size, a corner radius and
 * a reversed flag. resolve turns it into a RectangleNode tied to the given drawable and layer.
 * toString reports only position and size.
 */
package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.LottieDrawable;

public class RectangleShape implements Resolver {
  public final String name;
  public final KeyframeValues<PointF, PointF> position;
  public final KeyframeValues<PointF, PointF> size;
  public final AnimatableValueData cornerRadius;
  public final boolean reversed;

  public RectangleShape(String name,
      KeyframeValues<PointF, PointF> position,
      KeyframeValues<PointF, PointF> size, AnimatableValueData cornerRadius, boolean reversed) {
    this.name = name;
    this.position = position;
    this.size = size;
    this.cornerRadius = cornerRadius;
    this.reversed = reversed;
  }

  @Override public TreeNode resolve(LottieDrawable lottieDrawable, BaseLayer layer) {
    return new RectangleNode(lottieDrawable, layer, this);
  }

  @Override public String toString() {
    return "RectangleShape{" + "position=" + position + ", size=" + size + '}';
  }
}
