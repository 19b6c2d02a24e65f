/*
 * Callback for a fling gesture: two motion events, both velocities, boolean result.
 */
package unnamed;

import android.view.MotionEvent;

public interface OnFlingListener {
    boolean onFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY);
}
