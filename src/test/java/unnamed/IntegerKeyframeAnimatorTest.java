/*
 * Tests keyframe animations built over a composition loaded before each test. It checks linear
 * integer interpolation between two keyframes, update listeners firing only when progress actually
 * changes, progress past the end giving the last value, value callbacks overriding keyframe
 * values, and separate x and y values combining into one point.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.graphics.PointF;
import android.view.animation.LinearInterpolator;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.value.LottieValueCallback;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class IntegerKeyframeAnimatorTest {
    private LottieComposition composition;

    @Before
    public void load() {
        // Keyframes need a composition to turn frame numbers into progress, so it is loaded fresh
        // for each test.
        composition = LottieCompositionFactory.fromJsonStringSync(ResultTaskTest.STICKER, null).getValue();
    }

    /**
     * Every keyframe uses a linear interpolator, so expected values are simple proportions.
     */
    private <T> Keyframe<T> kf(T from, T to, float start, float end) {
        return new Keyframe<>(composition, from, to, new LinearInterpolator(), start, end);
    }

    @Test
    public void opacityFollowsFrames() {
        BaseKeyframeAnimation<Integer, Integer> anim = new IntegerKeyframeAnimation(
                Arrays.asList(kf(0, 100, 0f, 30f), kf(100, 40, 30f, 59.99f))).createAnimation();
        AtomicInteger changes = new AtomicInteger();
        anim.addUpdateListener(changes::incrementAndGet);
        // Progress 15/59.99 is frame 15, halfway through the 0..30 keyframe, so 0→100 gives 50.
        anim.setProgress(15f / 59.99f);
        assertEquals(50, (int) anim.getValue());
        // Frame 45 is halfway through 30..59.99, so 100→40 gives about 70; the delta of 1 allows
        // for rounding.
        anim.setProgress(45f / 59.99f);
        assertEquals(70, anim.getValue(), 1);
        // Setting the same progress again adds no update, so only two changes are counted.
        anim.setProgress(45f / 59.99f);
        assertEquals(2, changes.get());
        // Progress 2 lies past the end and yields the last keyframe's end value, 40.
        anim.setProgress(2f);
        assertEquals(40, (int) anim.getValue());
    }

    @Test
    public void valueCallbackOverridesKeyframes() {
        IntegerKeyframeAnimator anim = new IntegerKeyframeAnimator(Arrays.asList(kf(0, 100, 0f, 59.99f)));
        anim.setValueCallback(new LottieValueCallback<>(7));
        anim.setProgress(0.5f);
        assertEquals(7, (int) anim.getValue());
        ValueCallbackKeyframeAnimation<Integer, Integer> fixed = new ValueCallbackKeyframeAnimation<>(new LottieValueCallback<>(9), 1);
        assertEquals(9, (int) fixed.getValue());
    }

    @Test
    public void splitDimensionsCombineIntoPoint() {
        AnimatableSplitPointValue value = new AnimatableSplitPointValue(
                new AnimatableValueData(Arrays.asList(kf(0f, 10f, 0f, 59.99f))),
                new AnimatableValueData(Arrays.asList(kf(100f, 200f, 0f, 59.99f))));
        BaseKeyframeAnimation<PointF, PointF> split = value.createAnimation();
        // Halfway through, x goes 0→10 to reach 5 and y goes 100→200 to reach 150.
        split.setProgress(0.5f);
        PointF p = split.getValue();
        assertEquals(5f, p.x, 0.1f);
        assertEquals(150f, p.y, 0.1f);
    }
}
