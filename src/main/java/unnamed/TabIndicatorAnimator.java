/*
 * Moves a tab indicator between two tabs by easing its left and right edges along different sine
 * curves, so the indicator stretches and then shrinks during the move; only its horizontal bounds
 * change.
 */
package unnamed;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabIndicatorHelper;
import com.google.android.material.tabs.TabLayout;

public class TabIndicatorAnimator extends TabIndicatorHelper {
    public static float easeInSine(@FloatRange(from = 0.0, to = 1.0) final float fraction) {
        // Quarter-cosine ease-in: 0 maps to 0, 1 to 1, and 0.5 to about 0.293, while the sine used
        // below gives about 0.707 at 0.5.
        return (float)(1.0 - Math.cos(fraction * 3.141592653589793 / 2.0));
    }

    @Override
    public void updateIndicatorBounds(final TabLayout tabLayout, final View view, final View view2, final float fraction, @NonNull final Drawable drawable) {
        final RectF tabBounds = TabIndicatorHelper.getIndicatorBounds(tabLayout, view);
        final RectF tabBounds2 = TabIndicatorHelper.getIndicatorBounds(tabLayout, view2);
        float leftFraction;
        float rightFraction;
        // the leading edge eases out, the trailing edge eases in
        if (tabBounds.left < tabBounds2.left) {
            leftFraction = easeInSine(fraction);
            rightFraction = (float)Math.sin(fraction * 3.141592653589793 / 2.0);
        }
        else {
            leftFraction = (float)Math.sin(fraction * 3.141592653589793 / 2.0);
            rightFraction = easeInSine(fraction);
        }
        // Tab edges are truncated to int before interpolating, and top and bottom are kept from
        // the drawable's current bounds.
        drawable.setBounds(MathUtils.lerp((int)tabBounds.left, (int)tabBounds2.left, leftFraction), drawable.getBounds().top,
                MathUtils.lerp((int)tabBounds.right, (int)tabBounds2.right, rightFraction), drawable.getBounds().bottom);
    }
}
