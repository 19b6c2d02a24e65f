package unnamed;

import androidx.annotation.NonNull;

import com.google.android.material.shape.ShapeAppearanceModel;

/**
 * Implemented by things whose shape can be set from a shape appearance model.
 */
public interface ShapeAppearanceAware {
  /**
   * Sets the target shape appearance model.
   *
   * @param shapeAppearanceModel the {@link ShapeAppearanceModel} to apply to the target.
   */
  void setShapeAppearanceModel(@NonNull ShapeAppearanceModel shapeAppearanceModel);
}
