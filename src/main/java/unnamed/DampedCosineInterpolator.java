/*
 * Animation interpolator computing 1 - e^(-t/damping)·cos(frequency·t), which overshoots and
 * oscillates while settling toward 1.
 */
package unnamed;

import android.view.animation.Interpolator;

public class DampedCosineInterpolator implements Interpolator {
    public double damping = 1.0d;
    public double frequency = 10.0d;

    public DampedCosineInterpolator(double damping, double frequency) {
        this.damping = damping;
        this.frequency = frequency;
    }

    @Override
    public float getInterpolation(float f) {
        // At t=0 this gives 0. At t=1 with damping 1 and frequency 10: 1 + 0.368·0.839 ≈ 1.309.
        return (float) ((-1.0d * Math.pow(2.718281828459045d, ((double) (-f)) / this.damping)) * Math.cos(this.frequency * ((double) f)) + 1.0d);
    }
}
