/*
 * Tests ShapeKeyframeInterpolator in two ways. First it blends two ShapeData directly at a
 * fraction of 0.5. Then it drives the interpolator through the animation that ShapePathValue
 * creates, at a progress of 0.25.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.PointF;

import com.airbnb.lottie.value.Keyframe;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class ShapeKeyframeInterpolatorTest {
    /**
     * Places the vertex and both control points at the same spot, so every point of the curve can
     * be checked by its coordinates.
     */
    private static CurveSegment seg(float x, float y) {
        return new CurveSegment(new PointF(x, y), new PointF(x, y), new PointF(x, y));
    }

    @Test
    public void shapesMorphPointByPointAndKeepFewerCurves() {
        // The source is open with three curves; the target is closed with two.
        ShapeData from = new ShapeData(new PointF(0, 0), false, Arrays.asList(seg(10, 0), seg(10, 10), seg(0, 10)));
        ShapeData to = new ShapeData(new PointF(20, 20), true, Arrays.asList(seg(30, 20), seg(30, 40)));
        ShapeKeyframeInterpolator anim = new ShapeKeyframeInterpolator(Collections.emptyList());
        // The fraction of 0.5 is passed in directly, so the keyframe needs no composition and no
        // easing.
        anim.getValue(new Keyframe<>(null, from, to, null, 0f, 10f), 0.5f);
        ShapeData mid = anim.interpolatedShape;
        // The source is open, yet the blended shape is closed like the target.
        assertTrue(mid.closed);
        // Halfway between (0,0) and (20,20) is (10,10).
        assertEquals(new PointF(10, 10), mid.startPoint);
        // Only as many curves as the shorter shape has are kept: 2 of the 3.
        assertEquals(2, mid.curves.size());
        // Halfway between (10,0) and (30,20) is (20,10).
        assertEquals(new PointF(20, 10), mid.curves.get(0).vertex);
        // Halfway between (10,10) and (30,40) is (20,25).
        assertEquals(new PointF(20, 25), mid.curves.get(1).controlPoint2);
    }

    @Test
    public void animatedShapeValueMorphsWithProgress() {
        // A composition parsed from another test's JSON gives the keyframe its frame timing.
        com.airbnb.lottie.LottieComposition composition =
                com.airbnb.lottie.LottieCompositionFactory.fromJsonStringSync(ResultTaskTest.STICKER, null).getValue();
        ShapeData from = new ShapeData(new PointF(0, 0), true, Arrays.asList(seg(10, 0)));
        ShapeData to = new ShapeData(new PointF(40, 0), true, Arrays.asList(seg(50, 0)));
        ShapePathValue value = new ShapePathValue(Arrays.asList(
                new Keyframe<>(composition, from, to, new android.view.animation.LinearInterpolator(), 0f, 59.99f)));
        ShapeKeyframeInterpolator anim = (ShapeKeyframeInterpolator) value.createAnimation();
        anim.setProgress(0.25f);
        // Reference equality shows that getValue hands back the interpolator's own path object.
        assertTrue(anim.getValue() == anim.path);
        // With linear easing, a progress of 0.25 gives 0 + 0.25 × 40 = 10.
        assertEquals(10f, anim.interpolatedShape.startPoint.x, 0.01f);
        // The vertex moves from 10 to 50, so 10 + 0.25 × 40 = 20.
        assertEquals(20f, anim.interpolatedShape.curves.get(0).vertex.x, 0.01f);
    }
}
