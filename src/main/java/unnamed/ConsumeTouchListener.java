/*
 * A touch listener shared through one static instance. It reports every touch as handled, so the
 * view's own touch handling never runs.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

public final class ConsumeTouchListener implements View.OnTouchListener {
    public final static ConsumeTouchListener INSTANCE = new ConsumeTouchListener();

    public ConsumeTouchListener() {
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
