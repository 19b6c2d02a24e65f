/*
 * Turns GestureDetector callbacks into calls on the owner's cListener for double tap, long press
 * and single tap. The owner's enabled flag chooses which callback reports the single tap. Each
 * call is skipped while cListener is null.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class TapGestureListener
        extends GestureDetector.SimpleOnGestureListener {
    public final GestureClickHandler owner;

    public TapGestureListener(GestureClickHandler clickHandler) {
        super();
        this.owner = clickHandler;
    }

    @Override
    public boolean onDoubleTap(MotionEvent event) {
        if(this.owner.cListener != null) {
            this.owner.cListener.onDoubleTap();
        }
        return true;
    }

    @Override
    public boolean onDown(MotionEvent event) {
        // Returning true from onDown lets GestureDetector keep reporting the rest of the gesture.
        return true;
    }

    @Override
    public void onLongPress(MotionEvent event) {
        super.onLongPress(event);
        if(this.owner.cListener != null) {
            this.owner.cListener.onLongPress();
        }
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        // With enabled false, the tap is reported only after the double-tap timeout passes without
        // a second tap, so a double tap gives no single tap.
        if(this.owner.cListener != null && !this.owner.enabled) {
            this.owner.cListener.onSingleTap();
        }
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        // With enabled true, the tap fires at once on lift-up, so a double tap also produces a
        // single tap first.
        if(this.owner.cListener != null && this.owner.enabled) {
            this.owner.cListener.onSingleTap();
        }
        return super.onSingleTapUp(event);
    }
}
