/*
 * Shared touch listener; returning true from onTouch tells Android the event is handled, so the
 * view's own onTouchEvent is not called.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

public final class TouchConsumer implements View.OnTouchListener {

    public static final TouchConsumer instance = new TouchConsumer();

    @Override
    public final boolean onTouch(View v, MotionEvent motionEvent) {

        int num = ChatroomSearchDialog.defaultMode;

        // Consumes every touch event.
        return true;
    }

}
