/*
 * Groups draw operations so they render together, each child drawing with the group's stored
 * matrix and the caller's shader, alpha and canvas.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;

import com.google.android.material.shadow.ShadowRenderer;

import java.util.List;

public class ChildMatrixGroup extends OverscrollTarget.DrawOperation {

  public final List<OverscrollTarget.DrawOperation> children;
  public final Matrix matrix;

  public ChildMatrixGroup(
          OverscrollTarget owner, List<OverscrollTarget.DrawOperation> children, Matrix matrix) {
    this.children = children;
    this.matrix = matrix;
  }

  @Override
  public void draw(Matrix matrix, ShadowRenderer shader, int alpha, Canvas canvas) {
    for (OverscrollTarget.DrawOperation child : children) {
      // The matrix argument to this draw is not used; every child receives this.matrix instead.
      child.draw(this.matrix, shader, alpha, canvas);
    }
  }
}
