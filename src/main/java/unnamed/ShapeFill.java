package unnamed;

import android.graphics.Path;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;

/**
 * Fill settings for a shape; a() builds the FillContent that draws it on the given layer.
 */
public class ShapeFill implements Resolver {
  /**
   * The colour value may be null.
   */
  @Nullable public final AnimatableColorValue d;
  public final String c;
  @Nullable public final IntegerKeyframeAnimation e;
  public final boolean fillEnabled;
  public final boolean f;
  public final Path.FillType fillType;

  public ShapeFill(String label, boolean fillEnabled, Path.FillType fillType,
      @Nullable AnimatableColorValue colorValue, @Nullable IntegerKeyframeAnimation integerValue, boolean flag) {
    this.c = label;
    this.fillEnabled = fillEnabled;
    this.fillType = fillType;
    this.d = colorValue;
    this.e = integerValue;
    this.f = flag;
  }

  @Override
  public TreeNode resolve(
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
