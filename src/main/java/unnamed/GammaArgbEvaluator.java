/*
 * Blends two packed ARGB colours for Android property animations. Red, green and blue are raised
 * to the 2.2 power before mixing and get the 2.2 root afterwards, while alpha is mixed as a plain
 * 0 to 1 value.
 */
package unnamed;

import android.animation.TypeEvaluator;

import androidx.annotation.NonNull;

public class GammaArgbEvaluator implements TypeEvaluator<Integer> {

    /**
     * The evaluator keeps no state, so one shared instance can serve every animation.
     */
    public static final GammaArgbEvaluator INSTANCE = new GammaArgbEvaluator();

    private static final double DISPLAY_GAMMA = 2.2;

    /**
     * Interpolates and gamma blends the start and end colors to interpolate.
     */
    @NonNull
    @Override
    public Integer evaluate(
            float fraction, Integer startValue, Integer endValue) {
        // The 0xff mask drops the sign bits that shifting a negative int brings in, so an alpha
        // byte of 0x80 gives about 0.50 rather than a negative value.
        float startA = ((startValue >> 24) & 0xff) / 255f;
        float startR = (float) Math.pow(((startValue >> 16) & 0xff) / 255f, DISPLAY_GAMMA);
        float startG = (float) Math.pow(((startValue >> 8) & 0xff) / 255f, DISPLAY_GAMMA);
        float startB = (float) Math.pow((startValue & 0xff) / 255f, DISPLAY_GAMMA);

        float endA = ((endValue >> 24) & 0xff) / 255f;
        float endR = (float) Math.pow(((endValue >> 16) & 0xff) / 255f, DISPLAY_GAMMA);
        float endG = (float) Math.pow(((endValue >> 8) & 0xff) / 255f, DISPLAY_GAMMA);
        float endB = (float) Math.pow((endValue & 0xff) / 255f, DISPLAY_GAMMA);

        startA = StringHelpers.scaleAndOffset(endA, startA, fraction, startA);
        startR = StringHelpers.scaleAndOffset(endR, startR, fraction, startR);
        startG = StringHelpers.scaleAndOffset(endG, startG, fraction, startG);
        startB = StringHelpers.scaleAndOffset(endB, startB, fraction, startB);

        int a = Math.round(startA * 255f);
        // Example: a mixed linear value of 0.5 becomes 0.5^(1/2.2) ≈ 0.73, and 0.73 × 255 rounds
        // to 186.
        int r = Math.round((float) Math.pow(startR, 1.0 / DISPLAY_GAMMA) * 255f);
        int g = Math.round((float) Math.pow(startG, 1.0 / DISPLAY_GAMMA) * 255f);
        int b = Math.round((float) Math.pow(startB, 1.0 / DISPLAY_GAMMA) * 255f);

        return a << 24 | r << 16 | g << 8 | b;
    }

    
}
