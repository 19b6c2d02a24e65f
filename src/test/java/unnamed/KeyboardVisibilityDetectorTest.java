/*
 * Tests KeyboardVisibilityDetector's threshold and change reporting. A FakeContent view stands in
 * for the detector's content view, supplying a test-set visible frame and a fixed root height. The
 * density is also set by hand. onGlobalLayout is then called directly, and the listener records
 * each reported state, which must come out as false, true, false with no repeats.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class KeyboardVisibilityDetectorTest {

    /** Content view whose window frame and root height the test sets. */
    static class FakeContent extends View {
        /**
         * Bottom of the visible window frame, set by the test before each layout pass.
         */
        int visibleHeight;
        final View root;

        FakeContent(Context context, int rootHeight) {
            super(context);
            // The root is laid out to the given height, so getRootView().getHeight() returns it.
            root = new View(context);
            root.layout(0, 0, 100, rootHeight);
        }

        @Override
        public void getWindowVisibleDisplayFrame(Rect outRect) {
            outRect.set(0, 0, 100, visibleHeight);
        }

        @Override
        public View getRootView() {
            return root;
        }
    }

    @Test
    public void reportsOpenOnlyAbove200dpAndOnlyOnChange() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(new FrameLayout(activity));
        List<Boolean> states = new ArrayList<>();
        KeyboardVisibilityDetector detector = new KeyboardVisibilityDetector(activity, states::add);
        FakeContent content = new FakeContent(activity, 2000);
        detector.mContentView = content;
        // At 3.5 px per dp, the 200 dp threshold is 700 px of the 2000 px root.
        detector.density = 3.5f;

        content.visibleHeight = 1300; // 700px hidden = exactly 200dp: still closed
        detector.onGlobalLayout();
        // A second pass with the same height reports nothing, because only changes are reported.
        detector.onGlobalLayout();
        content.visibleHeight = 1296; // 704px hidden: open
        detector.onGlobalLayout();
        detector.onGlobalLayout();
        // The full height hides nothing, so the keyboard is reported closed again.
        content.visibleHeight = 2000;
        detector.onGlobalLayout();

        // The first false shows that the first pass reports its state even when the keyboard is
        // closed.
        assertEquals(List.of(false, true, false), states);
    }
}
