/*
 * Checks how position keyframes become animations. A keyframe whose start and end differ gets a
 * path, and PointKeyframes then builds a PathPointEvaluator, whose value a value callback can
 * replace. A keyframe whose start equals its end gets no path and keeps its start value. A
 * keyframe built from a single value yields a PointFValueAnimation instead. Both tests parse the
 * shared sticker from ResultTaskTest for the composition their keyframes need.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.PointF;
import android.view.animation.LinearInterpolator;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.value.LottieValueCallback;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class PathPointEvaluatorTest {
    private static LottieComposition composition() {
        return LottieCompositionFactory.fromJsonStringSync(ResultTaskTest.STICKER, null).getValue();
    }

    @Test
    public void movingPositionGetsAPathAndHonoursValueCallback() {
        LottieComposition composition = composition();
        // Frames 0 to 59.99 cover almost all of the sticker's 60 frames, so progress 0.5 lands
        // inside this keyframe.
        Keyframe<PointF> move = new Keyframe<>(composition, new PointF(0, 0), new PointF(100, 0), new LinearInterpolator(), 0f, 59.99f);
        PathPointKeyframe keyframe = new PathPointKeyframe(composition, move);
        assertNotNull(keyframe.path);
        BaseKeyframeAnimation<PointF, PointF> anim = new PointKeyframes(Collections.singletonList(keyframe)).createAnimation();
        assertTrue(anim instanceof PathPointEvaluator);
        // Without the callback, progress 0.5 would give the halfway point (50, 0); the callback's
        // fixed (7, 8) replaces it.
        anim.setValueCallback(new LottieValueCallback<>(new PointF(7, 8)));
        anim.setProgress(0.5f);
        assertEquals(new PointF(7, 8), anim.getValue());
    }

    @Test
    public void positionThatDoesNotMoveStaysAtItsStart() {
        LottieComposition composition = composition();
        Keyframe<PointF> still = new Keyframe<>(composition, new PointF(3, 4), new PointF(3, 4), new LinearInterpolator(), 0f, 59.99f);
        PathPointKeyframe keyframe = new PathPointKeyframe(composition, still);
        assertNull(keyframe.path);
        BaseKeyframeAnimation<PointF, PointF> anim = new PointKeyframes(Collections.singletonList(keyframe)).createAnimation();
        // With no path to follow, the value at progress 0.5 is still the start, (3, 4).
        anim.setProgress(0.5f);
        assertEquals(new PointF(3, 4), anim.getValue());
        assertTrue(new PointKeyframes(Collections.singletonList(new Keyframe<>(new PointF(3, 4)))).createAnimation() instanceof PointFValueAnimation);
    }
}
