/*
 * Immutable description of one fill in a Lottie shape: its name, colour, opacity, fill rule and
 * enabled and hidden flags. colour and opacity may be null. resolve turns it into a FillContent
 * for the given drawable and layer, passing this object along so the content can read these
 * settings.
 */
package unnamed;

import android.graphics.Path;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;

public class ShapeFill implements Resolver {
  @Nullable public final AnimatableColorValue color;
  public final String name;
  @Nullable public final IntegerKeyframeAnimation opacity;
  public final boolean fillEnabled;
  public final boolean hidden;
  public final Path.FillType fillType;

  public ShapeFill(String label, boolean fillEnabled, Path.FillType fillType,
      @Nullable AnimatableColorValue colorValue, @Nullable IntegerKeyframeAnimation integerValue, boolean flag) {
    this.name = label;
    this.fillEnabled = fillEnabled;
    this.fillType = fillType;
    this.color = colorValue;
    this.opacity = integerValue;
    this.hidden = flag;
  }

  @Override
  public TreeNode resolve(
      LottieDrawable drawable, BaseLayer layer) {
    return new FillContent(drawable, layer, this);
  }

  @Override public String toString() {
    return "ShapeFill{" +
        "color=, fillEnabled=" +
        fillEnabled +
        '}';
  }
}
