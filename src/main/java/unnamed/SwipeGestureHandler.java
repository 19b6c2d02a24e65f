/*
 * Classifies a finger movement from start point (x1, y1) to end point (x2, y2) as a horizontal
 * swipe and records it on the compose fragment reached through the callback. A right swipe sets
 * the handled and right-pending flags. A left swipe sets left-pending and handled, clears
 * right-pending and hides the main activity's content.
 */
package unnamed;

import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.activity.MainActivity;

public class SwipeGestureHandler {

    public interface Callback {
    }

    public SwipeGestureHandler(float x1, float x2, float y1, float y2, Callback callback) {
        float y = y2 - y1;
        float x = x2 - x1;
        try {
            // A swipe needs a horizontal move of over 15 units that beats the vertical move, with
            // vertical drift under 15. For example, (0,0)→(40,5) counts as a right swipe, while
            // (0,0)→(40,20) is ignored.
            if (Math.abs(x) > Math.abs(y) && Math.abs(x) > 15.0f && y < 15.0f && y > -15.0f) {
                if (x > 0.0f) {
                    // The callback must be a ComposeTouchListener.SwipeCallback. Any other type
                    // throws, and the catch below absorbs it.
                    ComposeTouchListener.SwipeCallback swipeCallback = (ComposeTouchListener.SwipeCallback) callback;
                    swipeCallback.event.getRawX();
                    ComposeFragment fragment = swipeCallback.handler.fragment;
                    fragment.swipeHandled = true;
                    fragment.swipeRightPending = true;
                    return;
                }
                ComposeFragment fragment2 = ((ComposeTouchListener.SwipeCallback) callback).handler.fragment;
                fragment2.swipeLeftPending = true;
                fragment2.swipeHandled = true;
                fragment2.swipeRightPending = false;
                ((MainActivity) fragment2.getActivity()).setContentVisibility(false);
            }
        } catch (Exception exception) {
            exception.getMessage();
            exception.printStackTrace();
        }
    }
}
