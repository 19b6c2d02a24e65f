package unnamed;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Forwards every touch to a GestureDetector driven by TapGestureListener. enabled defaults to
 * true, and onTouch never reads it.
 */
public class GestureClickHandler implements View.OnTouchListener {
    public GestureDetector gestureDetector;
    public ClickListener cListener;
    public boolean enabled = true;

    public GestureClickHandler(Context context, ClickListener clickListener) {
        cListener = clickListener;
        gestureDetector = new GestureDetector(context, new TapGestureListener(this));
    }

    public GestureClickHandler(Context context, boolean enabled, ClickListener clickListener) {
        cListener = clickListener;
        this.enabled = enabled;
        gestureDetector = new GestureDetector(context, new TapGestureListener(this));
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns the detector's result, so unhandled events are reported as not consumed.
        return gestureDetector.onTouchEvent(event);
    }

    public interface ClickListener {
        void onSingleTap();

        void onDoubleTap();

        void onLongPress();
    }
}
