package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.pelbenix.messenger.activity.RegisterActivity;

/**
 * Always returns true, so views using it never pass touches on to their own handlers.
 */
public final class RegisterConsumeTouchListener implements View.OnTouchListener {
    public static final RegisterConsumeTouchListener INSTANCE = new RegisterConsumeTouchListener();

    // Consumes every touch event
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int step = RegisterActivity.defaultStep;
        return true;
    }
}
