/*
 * A Lottie layer that takes up no space and draws nothing. computeBounds runs the base calculation
 * and then overwrites the result with an empty rectangle at the origin, and drawLayer has an empty
 * body.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import com.airbnb.lottie.LottieDrawable;

public class ShapeWithZeroBounds extends BaseLayer {

    public ShapeWithZeroBounds(LottieDrawable lottieDrawable, ShapeListener layerModel) {
        super(lottieDrawable, layerModel);
    }

    @Override public void computeBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        super.computeBounds(outBounds, parentMatrix, applyParents);
        // The reset comes after the super call so the base computation still runs but its result
        // is discarded. Reversing the two lines would leave the base bounds in place.
        outBounds.set(0, 0, 0, 0);
    }

    /**
     * The layer draws nothing.
     */
    @Override public void drawLayer(Canvas canvas, Matrix matrix, int parentAlpha) {
    }
}
