/*
 * Contract for tree nodes that draw on a Canvas with a matrix and alpha and report their bounds.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

public interface DrawingContent extends TreeNode {

    void drawContent(Canvas canvas, Matrix matrix, int alpha);

    void computeBounds(RectF rectF, Matrix matrix, boolean applyParents);
}
