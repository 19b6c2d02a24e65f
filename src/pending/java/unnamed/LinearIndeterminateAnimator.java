/*
 * Animates a linear indeterminate progress indicator. An endlessly repeating 333 ms ObjectAnimator
 * drives animationFractionProperty from 0 to 1, and its setter stores the value, recomputes the
 * six segment boundaries in fractions with a FastOutSlowIn curve and invalidates the drawable.
 * resetState, run on every start and reset, flags a restart and fills colors with the first
 * indicator color blended with the drawable color; the setter then shifts the colors once while
 * the flag is set. cancelAnimator has nothing to cancel until startAnimator has run.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.util.Property;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.google.android.material.progressindicator.LinearProgressIndicatorSpec;

import java.util.Arrays;

public final class LinearIndeterminateAnimator extends AnimatorDelegate<ObjectAnimator> {
    public static final Property<LinearIndeterminateAnimator, Float> animationFractionProperty = new Property<LinearIndeterminateAnimator, Float>(Float.class, "animationFraction") {
        @Override
        public Float get(LinearIndeterminateAnimator linearIndeterminateAnimator) {
            return linearIndeterminateAnimator.animationFraction;
        }

        @Override
        public void set(LinearIndeterminateAnimator delegate, Float value) {
            delegate.animationFraction = value;
            // i is the elapsed milliseconds in the 333 ms cycle, for example value 0.5 gives 166,
            // taken as a fraction of a 667 ms span.
            int i = (int) (333.0f * value);
            delegate.fractions[0] = 0.0f;
            float fraction = delegate.calculateFraction(i, 0, 667);
            // fractions[1] equals fractions[2] and fractions[3] equals fractions[4], while
            // fractions[0] and fractions[5] pin the ends at 0 and 1.
            delegate.fractions[1] = delegate.fractions[2] = delegate.interpolator.getInterpolation(fraction);
            delegate.fractions[3] = delegate.fractions[4] = delegate.interpolator.getInterpolation(fraction + 0.49925038f);
            delegate.fractions[5] = 1.0f;
            // Shift the segment colors once the leading segment has restarted
            if (delegate.restartRequested && delegate.fractions[3] < 1.0f) {
                delegate.colors[2] = delegate.colors[1];
                delegate.colors[1] = delegate.colors[0];
                delegate.colors[0] = ByteIo.blendColor(delegate.spec.indicatorColors[delegate.indicatorIndex], delegate.drawable.color);
                // Clearing the flag limits the shift to one per reset.
                delegate.restartRequested = false;
            }
            delegate.drawable.invalidateSelf();
        }
    };
    public ObjectAnimator animator;
    public FastOutSlowInInterpolator interpolator;
    public int indicatorIndex = 1;
    public float animationFraction;
    public boolean restartRequested;
    public final BaseProgressIndicatorSpec spec;

    @Override
    public void invalidateAnimation() {
    }

    @Override
    public void registerCallback(@Nullable Animatable2Compat.AnimationCallback animationCallback) {
    }

    @Override
    public void unregisterCallbacks() {
    }

    @Override
    public void cancelAnimator() {
        if (this.animator != null) {
            this.animator.cancel();
        }
    }

    @Override
    public void resetAnimation() {
        resetState();
    }

    @VisibleForTesting
    public void resetState() {
        this.restartRequested = true;
        this.indicatorIndex = 1;
        Arrays.fill(this.colors, ByteIo.blendColor(this.spec.indicatorColors[0], this.drawable.color));
    }

    @Override
    public void startAnimator() {
        if (this.animator == null) {
            // Created once and reused; a null interpolator makes the animator linear, and repeat
            // count -1 repeats forever.
            this.animator = ObjectAnimator.ofFloat(this, animationFractionProperty, new float[]{0.0f, 1.0f});
            this.animator.setDuration(333);
            this.animator.setInterpolator(null);
            this.animator.setRepeatCount(-1);
            this.animator.addListener(new CarouselAnimationListener(this));
        }
        // Each start resets the colors and flag, even when the animator is reused.
        resetState();
        this.animator.start();
    }

    public LinearIndeterminateAnimator(@NonNull LinearProgressIndicatorSpec linearProgressIndicatorSpec) {
        super(3);
        this.spec = linearProgressIndicatorSpec;
        this.interpolator = new FastOutSlowInInterpolator();
    }
}
