/*
 * Renders a layer's shapes by wrapping layerModel.shapes in a single ShapeGroup named
 * "__container", then delegates drawing, bounds and key-path lookup to that group.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.KeyPath;

import java.util.Collections;
import java.util.List;

public class PreCompositionLayer extends BaseLayer {
  public final ShapeGroup contentGroup;

  public PreCompositionLayer(LottieDrawable lottieDrawable, ShapeListener layerModel) {
    super(lottieDrawable, layerModel);
    ShapeGroupModel shapeGroup =
        new ShapeGroupModel("__container", layerModel.shapes, false);
    contentGroup = new ShapeGroup(lottieDrawable, this, shapeGroup);
    // The group is linked with empty lists because it has no sibling contents.
    contentGroup.linkNodes(Collections.<TreeNode>emptyList(), Collections.<TreeNode>emptyList());
  }

  @Override public void computeBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
    // The base bounds are computed first. The group then adds its contents, measured with the
    // layer's boundsMatrix.
    super.computeBounds(outBounds, parentMatrix, applyParents);
    contentGroup.computeBounds(outBounds, boundsMatrix, applyParents);
  }

  @Override public void drawLayer(@NonNull Canvas canvas, Matrix parentMatrix, int alpha) {
    contentGroup.drawContent(canvas, parentMatrix, alpha);
  }

  @Override
  public void resolveChildKeyPath(KeyPath keyPath, int keyPathElementIndex, List<KeyPath> accumulator,
      KeyPath currentPartialKeyPath) {
    // Child key paths are resolved inside the wrapper group.
    contentGroup.resolveKeyPath(keyPath, keyPathElementIndex, accumulator, currentPartialKeyPath);
  }
}
