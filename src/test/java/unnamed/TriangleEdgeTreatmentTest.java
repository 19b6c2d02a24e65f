/*
 * Measures the exact bounds of the path an edge treatment draws into an overscroll target, for a
 * plain triangle and for one shifted by an offset wrapper.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.RectF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class TriangleEdgeTreatmentTest {

    private static RectF bounds(OverscrollTarget target) {
        RectF rect = new RectF();
        target.path.computeBounds(rect, true);
        return rect;
    }

    @Test
    public void drawsARightAngledTriangleAroundTheCentre() {
        OverscrollTarget target = new OverscrollTarget();
        target.reset(0, 0, 180, 90);
        // With size 10.001 and centre 50, the right edge lands at 50 plus 10.001/√2, about 57.07,
        // and top −4.14 and bottom 2.93 are likewise 7.07 apart.
        new TriangleEdgeTreatment(10.001f).applyOverscroll(100, 50, 1, target);
        RectF rect = bounds(target);
        assertEquals(0, rect.left, 0.01f);
        assertEquals(57.07f, rect.right, 0.01f);
        assertEquals(-4.14f, rect.top, 0.01f);
        assertEquals(2.93f, rect.bottom, 0.01f);
    }

    @Test
    public void offsetTreatmentShiftsTheCentreForItsDelegate() {
        OverscrollTarget target = new OverscrollTarget();
        target.reset(0, 0, 180, 90);
        OffsetEdgeTreatment shifted = new OffsetEdgeTreatment(new TriangleEdgeTreatment(10.001f), 20);
        assertTrue(shifted.isOverscrollEnabled());
        // The offset of 20 moves the right edge down by exactly 20, from 57.07 to 37.07; wrapped
        // around an OverscrollHelper, the offset treatment reports overscroll as disabled.
        shifted.applyOverscroll(100, 50, 1, target);
        assertEquals(37.07f, bounds(target).right, 0.01f);
        assertFalse(new OffsetEdgeTreatment(new OverscrollHelper(), 5).isOverscrollEnabled());
    }
}
