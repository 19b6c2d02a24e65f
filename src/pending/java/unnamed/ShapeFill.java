package unnamed;

import android.graphics.Path;

import androidx.annotation.Nullable;

/**
 * Fill settings for a shape; a() builds the FillContent that draws it on the given layer.
 */
public class ShapeFill implements ShapeResolver {
  /**
   * The colour value may be null.
   */
  @Nullable public final AnimatableColorValue d;
  public final String c;
  @Nullable public final AnimatableIntegerValue e;
  public final boolean fillEnabled;
  public final boolean f;
  public final Path.FillType fillType;

  public ShapeFill(String label, boolean fillEnabled, Path.FillType fillType,
      @Nullable AnimatableColorValue colorValue, @Nullable AnimatableIntegerValue integerValue, boolean flag) {
    this.c = label;
    this.fillEnabled = fillEnabled;
    this.fillType = fillType;
    this.d = colorValue;
    this.e = integerValue;
    this.f = flag;
  }

  @Override
  public TreeNode a(
      LottieDrawable drawable, BaseLayer layer) {
    return new FillContent(drawable, layer, this);
  }

  @Override public String toString() {
    // Prints only fillEnabled; the color field is always left blank.
    return "ShapeFill{" +
        "color=, fillEnabled=" +
        fillEnabled +
        '}';
  }
}
