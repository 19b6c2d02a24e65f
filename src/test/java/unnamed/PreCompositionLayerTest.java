/*
 * Builds a shape layer model by hand and wraps it in a PreCompositionLayer. The model holds an
 * ellipse centred at (50, 50) and 40 by 40 in size, a fully opaque red fill after it, and a
 * transform that sets only a position of (10, 20). The test checks that the layer's transform
 * matrix moves points by that position. It also checks that the fill, second in the content group,
 * took the ellipse before it as its only path.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.Path;
import android.graphics.PointF;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.value.Keyframe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class PreCompositionLayerTest {

    @Test
    public void shapeLayerMovesByItsTransformAndFillsTheEllipseBeforeIt() {
        CircleShape circle = new CircleShape("dot",
                new AnimatablePointValue(Collections.singletonList(new Keyframe<>(new PointF(50f, 50f)))),
                new AnimatablePointValue(Collections.singletonList(new Keyframe<>(new PointF(40f, 40f)))), false, false);
        ShapeFill fill = new ShapeFill("paint", true, Path.FillType.WINDING,
                new AnimatableColorValue(Collections.singletonList(new Keyframe<>(Color.RED))),
                new IntegerKeyframeAnimation(Collections.singletonList(new Keyframe<>(100))), false);
        // Every transform part except position is null, so the matrix should hold only a
        // translation.
        TransformKeyframes transform = new TransformKeyframes(null,
                new AnimatablePointValue(Collections.singletonList(new Keyframe<>(new PointF(10f, 20f)))),
                null, null, null, null, null, null, null);
        ShapeListener model = new ShapeListener("sticker", 1, transform, Arrays.<Resolver>asList(circle, fill), false);

        PreCompositionLayer layer = new PreCompositionLayer(new LottieDrawable(), model);

        float[] point = {0f, 0f};
        layer.getTransformMatrix().mapPoints(point);
        // The origin (0, 0) maps to (10, 20), which is the position alone, with no scale or
        // rotation.
        assertEquals(10f, point[0], 0.001f);
        assertEquals(20f, point[1], 0.001f);

        // Index 1 holds the fill because contents keep the model's order: circle first, then fill.
        FillContent fillContent = (FillContent) layer.contentGroup.contents.get(1);
        assertEquals(1, fillContent.paths.size());
        assertTrue(fillContent.paths.get(0) instanceof EllipseContent);
        assertEquals(Color.RED, (int) fillContent.colorAnimation.getValue());
    }
}
