package unnamed;

import android.graphics.PointF;

/**
 * Immutable description of a rectangle shape; resolve builds a fresh RectangleNode for each
 * drawable and layer.
 */
public class RectangleShape implements Resolver {
  public final String name;
  public final PropertyValue<PointF, PointF> position;
  public final PropertyValue<PointF, PointF> size;
  public final FloatProperty cornerRadius;
  public final boolean reversed;

  public RectangleShape(String name,
      PropertyValue<PointF, PointF> position,
      PropertyValue<PointF, PointF> size, FloatProperty cornerRadius, boolean reversed) {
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
    // name, cornerRadius and reversed are left out of this string.
    return "RectangleShape{" + "position=" + position + ", size=" + size + '}';
  }
}
