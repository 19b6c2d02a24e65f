package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.pelbenix.messenger.activity.RegisterActivity;

/**
 * Always returns true, so views using it never pass touches on to their own handlers.
 */
public final class ConsumeTouchListener3 implements View.OnTouchListener {
    public static final ConsumeTouchListener3 INSTANCE = new ConsumeTouchListener3();

    // Consumes every touch event
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int step = RegisterActivity.defaultStep;
        return true;
    }
}
