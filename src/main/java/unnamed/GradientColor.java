/*
 * Holds parallel arrays of gradient stop positions and colours, and can overwrite them with a
 * blend of two other gradients.
 */
package unnamed;

import com.airbnb.lottie.utils.GammaEvaluator;

/** Gradient stops: positions 0..1 and their colours. */
public class GradientColor {
    public final float[] positions;
    public final int[] colors;

    public GradientColor(float[] positions, int[] colors) {
        this.positions = positions;
        this.colors = colors;
    }

    public int getSize() {
        return colors.length;
    }

    /**
     * Writes into this object's own arrays, which need at least as many slots as gc1 has colours;
     * e.g. progress 0.5 between positions 0.2 and 0.6 gives 0.4.
     */
    public void lerp(GradientColor gc1, GradientColor gc2, float progress) {
        if (gc1.colors.length != gc2.colors.length) {
            throw new IllegalArgumentException("Cannot interpolate between gradients. Lengths vary (" +
                    gc1.colors.length + " vs " + gc2.colors.length + ")");
        }
        for (int i = 0; i < gc1.colors.length; i++) {
            positions[i] = gc1.positions[i] + (gc2.positions[i] - gc1.positions[i]) * progress;
            colors[i] = GammaEvaluator.evaluate(progress, gc1.colors[i], gc2.colors[i]);
        }
    }
}
