/*
 * Builds and updates a MaterialButton's layered background from the shape, tint, stroke, ripple
 * and inset fields. updateInternalBackground creates a filled background layer, a transparent
 * stroke-only layer and a mask. On Lollipop and up the two shape layers sit inside an inset under
 * a RippleDrawable; otherwise all three layers are stacked in a LayerDrawable wrapped by an inset.
 * The layer lookups descend into whichever structure was built. Field changes reach the drawables
 * only through a rebuild or the setShapeAppearance and updateTint calls.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;

import androidx.annotation.Dimension;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;

import com.google.android.material.button.MaterialButton;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class MaterialButtonHelper {
  /**
   * Set once when the class loads. It chooses both how the background is built and how layers are
   * looked up, so the two always agree.
   */
  public static final boolean isLollipopOrHigher = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;

  public final MaterialButton button;

  public @Dimension int insetTop;
  public @Dimension int insetBottom;
  public @Dimension int insetLeft;
  public @Dimension int insetRight;
  public @Dimension int elevation;
  public int cornerRadius;
  public int strokeWidth;

  public boolean hasSurfaceColor = false;
  /**
   * In this class, initialized is read only in updatePadding; while it is false, an inset change
   * rebuilds the background.
   */
  public boolean initialized = false;
  public boolean ignoreInset = false;
  public boolean toggleChecked;

  @Nullable
  public ColorStateList rippleColor;
  @Nullable
  public ColorStateList backgroundTintList;
  @Nullable
  public PorterDuff.Mode backgroundTintMode;
  @Nullable
  public ColorStateList strokeColor;

  @NonNull
  public ShapeAppearanceModel shapeAppearance;

  public LayerDrawable layerDrawable;
  @Nullable
  public Drawable maskDrawable;

  public MaterialButtonHelper(MaterialButton button, @NonNull ShapeAppearanceModel shapeAppearance) {
    this.button = button;
    this.shapeAppearance = shapeAppearance;
  }

  /**
   * Returns the mask layer of the background, or null if none is set.
   */
  @Nullable
  public ShapeAppearanceAware getRippleLayer() {
    // With more than two layers, the pre-Lollipop stack, the mask is at index 2. With exactly two,
    // the RippleDrawable holding the inset content and the mask, it is at index 1. With fewer than
    // two, null is returned.
    if (layerDrawable != null && layerDrawable.getNumberOfLayers() > 1) {
      if (layerDrawable.getNumberOfLayers() > 2) {
        return (ShapeAppearanceAware) layerDrawable.getDrawable(2);
      }

      return (ShapeAppearanceAware) layerDrawable.getDrawable(1);
    }

    return null;
  }

  /**
   * Returns the background shape layer.
   */
  @Nullable
  public RippleLayer getBackgroundLayer() {
    return findMaterialLayer(false);
  }

  @Nullable
  public final RippleLayer findMaterialLayer(boolean secondary) {
    // Returns null before the first build, while layerDrawable is still unset.
    if (layerDrawable == null || layerDrawable.getNumberOfLayers() <= 0) {
      return null;
    }

    if (isLollipopOrHigher) {
      // On Lollipop and up the shape layers sit inside the inset drawable wrapped by the ripple.
      return (RippleLayer) ((LayerDrawable) ((InsetDrawable) layerDrawable.getDrawable(0))
        .getDrawable())
        .getDrawable(secondary ? 0 : 1);
    } else {
      // Before Lollipop the shapes are the first two stack entries: index 0 is the stroke-only
      // secondary layer and index 1 is the filled background.
      return (RippleLayer) layerDrawable.getDrawable(secondary ? 0 : 1);
    }
  }

  @Nullable
  public final RippleLayer getSecondaryLayer() {
    return findMaterialLayer(true);
  }

  public void setShapeAppearance(@NonNull ShapeAppearanceModel shapeAppearance) {
    this.shapeAppearance = shapeAppearance;

    // Each shape layer gets the new model in its state and is invalidated so it redraws; the mask
    // is updated through its own setter. Before the first build all three lookups return null, so
    // only the field changes.
    if (getBackgroundLayer() != null) {
      RippleLayer backgroundLayer = getBackgroundLayer();
      backgroundLayer.state.shapeAppearance = shapeAppearance;
      backgroundLayer.invalidateSelf();
    }

    if (getSecondaryLayer() != null) {
      RippleLayer secondaryLayer = getSecondaryLayer();
      secondaryLayer.state.shapeAppearance = shapeAppearance;
      secondaryLayer.invalidateSelf();
    }

    if (getRippleLayer() != null) {
      getRippleLayer().setShapeAppearanceModel(shapeAppearance);
    }
  }

  /**
   * Padding shifts by the change in each inset, keeping content the same distance from the drawn
   * shape. For example, with top padding 20, old inset 6 and new inset 10, the new top padding is
   * 20 + 10 - 6 = 24.
   */
  public final void updatePadding(@Dimension int top, @Dimension int bottom) {
    int buttonPaddingStart = ViewCompat.getPaddingStart(button);
    int buttonPaddingTop = button.getPaddingTop();
    int buttonPaddingEnd = ViewCompat.getPaddingEnd(button);
    int buttonPaddingBottom = button.getPaddingBottom();

    int oldInsetTop = insetTop;
    int oldInsetBottom = insetBottom;
    insetBottom = bottom;
    insetTop = top;
    // The rebuild runs before the padding is applied, and only while initialized is false.
    if (!initialized) {
      updateInternalBackground();
    }

    ViewCompat.setPaddingRelative(button,
      buttonPaddingStart,
      buttonPaddingTop + top - oldInsetTop,
      buttonPaddingEnd,
      buttonPaddingBottom + bottom - oldInsetBottom
    );
  }

  public final void updateInternalBackground() {
    Drawable internalBackground;

    RippleLayer backgroundLayer = new RippleLayer(shapeAppearance);
    backgroundLayer.initialize(button.getContext());
    DrawableCompat.setTintList(backgroundLayer, backgroundTintList);

    // Tint mode is applied only when one is set; a null mode leaves the layer's default.
    if (backgroundTintMode != null) {
      DrawableCompat.setTintMode(backgroundLayer, backgroundTintMode);
    }

    backgroundLayer.setStroke(strokeWidth, strokeColor);

    RippleLayer secondaryLayer = new RippleLayer(shapeAppearance);
    // The secondary layer fills transparent and draws only a stroke. The stroke uses the colour
    // resolved from the button for colorSurface when hasSurfaceColor is set, and transparent
    // otherwise.
    secondaryLayer.setTint(Color.TRANSPARENT);
    secondaryLayer.setStrokeColorValue(
      strokeWidth, hasSurfaceColor ? AmfParser.resolveThemeColor(button, MaterialAttrs.colorSurface) : Color.TRANSPARENT);

    if (isLollipopOrHigher) {
      this.maskDrawable = new RippleLayer(shapeAppearance);
      // A ripple uses only the mask's shape, so the mask is filled opaque white.
      DrawableCompat.setTint(maskDrawable, Color.WHITE);

      ColorStateList rippleColorStateList = ColorStateUtils.ensureColorStateList(rippleColor);

      LayerDrawable shapeLayers = new LayerDrawable(new Drawable[]{secondaryLayer, backgroundLayer});
      InsetDrawable insetDrawable = new InsetDrawable(shapeLayers, insetLeft, insetTop, insetRight, insetBottom);
      RippleDrawable rippleDrawable = new RippleDrawable(rippleColorStateList, insetDrawable, maskDrawable);
      internalBackground = rippleDrawable;
      // The RippleDrawable itself is stored as layerDrawable, which is why the lookups descend
      // through its first layer into the inset.
      layerDrawable = rippleDrawable;
    } else {
      this.maskDrawable = new ShapeLayer(shapeAppearance);
      DrawableCompat.setTintList(
        maskDrawable,
        ColorStateUtils.ensureColorStateList(rippleColor));

      // Before Lollipop, the mask is the third layer tinted with the ripple colour, and the inset
      // wraps the whole stack rather than just the shapes.
      layerDrawable = new LayerDrawable(new Drawable[]{secondaryLayer, backgroundLayer, maskDrawable});
      internalBackground = new InsetDrawable(layerDrawable, insetLeft, insetTop, insetRight, insetBottom);
    }

    button.setInternalBackground(internalBackground);

    // Elevation is applied after setInternalBackground, by finding the new layer through the
    // freshly stored layerDrawable.
    RippleLayer background = getBackgroundLayer();
    if (background != null) {
      background.setElevation(elevation);
    }
  }

  public final void updateTint() {
    RippleLayer backgroundLayer = getBackgroundLayer();
    RippleLayer secondaryLayer = getSecondaryLayer();

    // Both strokes are refreshed only when a background exists, so nothing changes before the
    // first build.
    if (backgroundLayer != null) {
      backgroundLayer.setStroke(strokeWidth, strokeColor);

      if (secondaryLayer != null) {
        secondaryLayer.setStrokeColorValue(
          strokeWidth,
          hasSurfaceColor ? AmfParser.resolveThemeColor(button, MaterialAttrs.colorSurface) : Color.TRANSPARENT);
      }
    }
  }
}
