/*
 * Moves a view so it follows the finger on screen while it is dragged.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.pelbenix.messenger.call.activity.SipCallActivity;

/**
 * Lets the user drag a view of the call screen around with a finger.
 */
public final class DragTouchListener implements View.OnTouchListener {
    public final SipCallActivity activity;
    public float startX;
    public float startY;

    public DragTouchListener(SipCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stores the view position minus the finger's screen position. For example, view x
                // 100 and raw x 250 give startX -150, and a later raw x of 300 puts the view at
                // 150.
                startX = view.getX() - event.getRawX();
                startY = view.getY() - event.getRawY();
                // Consuming ACTION_DOWN is needed for the following MOVE events to reach this
                // listener.
                return true;
            case MotionEvent.ACTION_MOVE:
                view.setX(event.getRawX() + startX);
                view.setY(event.getRawY() + startY);
                return true;
            default:
                // UP, CANCEL and all other actions are not consumed.
                return false;
        }
    }
}
