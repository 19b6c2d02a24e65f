/*
 * Animator evaluator that interpolates between two Float values linearly and snaps any result
 * below 0.1 to 0. For example, going from 1 to 0 at fraction 0.95 gives 0.05, which is returned as
 * 0.
 */
package unnamed;

import android.animation.FloatEvaluator;
import android.animation.TypeEvaluator;

public class ThresholdFloatEvaluator implements TypeEvaluator {

    public FloatEvaluator floatEvaluator = new FloatEvaluator();
    public ThresholdFloatEvaluator(ThresholdConfig thresholdConfig) {}

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        // Both values must be Float; any other type fails this cast.
        float startFloat = ((Float) startValue).floatValue();
        float endFloat = ((Float) endValue).floatValue();
        float result = this.floatEvaluator.evaluate(fraction, Float.valueOf(startFloat), Float.valueOf(endFloat)).floatValue();
        // Negative results are also below 0.1, so they become 0 as well.
        if (result < 0.1f) {
            result = 0.0f;
        }
        return Float.valueOf(result);
    }
}
