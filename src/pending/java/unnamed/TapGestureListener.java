package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class TapGestureListener
        extends GestureDetector.SimpleOnGestureListener {
    public final ClickHandler2 owner;

    public TapGestureListener(ClickHandler2 clickHandler) {
        super();
        this.owner = clickHandler;
    }

    @Override
    public boolean onDoubleTap(MotionEvent event) {
        if(this.owner.listener != null) {
            this.owner.listener.onDoubleTap();
        }
        return true;
    }

    @Override
    public boolean onDown(MotionEvent event) {
        return true;
    }

    @Override
    public void onLongPress(MotionEvent event) {
        super.onLongPress(event);
        if(this.owner.listener != null) {
            this.owner.listener.onLongPress();
        }
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        // With enabled false, taps wait until a double tap is ruled out. With enabled true, they
        // fire at once on finger up.
        if(this.owner.listener != null && !this.owner.enabled) {
            this.owner.listener.onTap();
        }
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        if(this.owner.listener != null && this.owner.enabled) {
            this.owner.listener.onTap();
        }
        return super.onSingleTapUp(event);
    }
}
