/*
 * Checks that createPathInterpolator builds distinct curves for distinct control points: at input
 * 0.25, the two curves differ by more than 0.05.
 */
package unnamed;

import static org.junit.Assert.assertNotEquals;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class KeyframeParserTest {
    @Test
    public void eachEasingCurveGetsItsOwnInterpolator() {
        // The two curves share the second control point (0.5, 1) and differ only in the first.
        Interpolator easeInOut = KeyframeParser.createPathInterpolator(new PointF(0.5f, 0f), new PointF(0.5f, 1f));
        Interpolator easeOut = KeyframeParser.createPathInterpolator(new PointF(0f, 0.5f), new PointF(0.5f, 1f));
        assertNotEquals(easeInOut.getInterpolation(0.25f), easeOut.getInterpolation(0.25f), 0.05f);
    }
}
