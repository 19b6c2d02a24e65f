/*
 * Pairs an easing curve for entering with one for leaving, behind one abstract type, and exposes
 * two shared static instances. identity returns its input unchanged and scale 1. smooth uses an
 * accelerate curve for the in side and a decelerate curve for the out side, both with factor 3,
 * and derives a scale from the two curves.
 */
package unnamed;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

public abstract class Interpolators {
    public static final Interpolators smooth = new SmoothInterpolator();
    public static final Interpolators identity = new IdentityInterpolator();

    public abstract float interpolateIn(float f);

    public abstract float interpolateOut(float f);

    /**
     * Unless overridden, the scale stays at 1 for every input.
     */
    public float getScale(float f) {
        return 1.0f;
    }

    public static class IdentityInterpolator extends Interpolators {

        @Override // unnamed.Interpolators
        public float interpolateIn(float f) {
            return f;
        }

        @Override // unnamed.Interpolators
        public float interpolateOut(float f) {
            return f;
        }
    }

    public static class SmoothInterpolator extends Interpolators {
        /**
         * With factor 3, the accelerate curve is f^6 and the decelerate curve is 1 − (1 − f)^6.
         */
        public final Interpolator accelerate = new AccelerateInterpolator(3.0f);
        public final Interpolator decelerate = new DecelerateInterpolator(3.0f);

        @Override // unnamed.Interpolators
        public float interpolateIn(float f) {
            return accelerate.getInterpolation(f);
        }

        @Override // unnamed.Interpolators
        public float interpolateOut(float f) {
            return decelerate.getInterpolation(f);
        }

        @Override // unnamed.Interpolators
        public float getScale(float f) {
            // At f = 0 and f = 1 the denominator is 1, so the scale is 1. At f = 0.5 the
            // denominator is 1 − 0.015625 + 0.984375 = 1.96875, giving about 0.508. On 0..1 the
            // denominator never drops below 1, so the scale stays at most 1.
            return 1.0f / (1.0f - accelerate.getInterpolation(f) + decelerate.getInterpolation(f));
        }
    }
}
