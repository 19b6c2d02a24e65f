/*
 * Touch listener for SipCallActivity. When the finger lifts, it records the scroll view's current
 * Y position and schedules the view's scrollCheckTask after checkDelay. When the finger goes down,
 * it sets activity.isPaused and consumes the event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.pelbenix.messenger.call.activity.SipCallActivity;
import com.pelbenix.messenger.view.MyNestedScrollView;

public class SipCallTouchListener implements View.OnTouchListener{

    public final SipCallActivity activity;

    public SipCallTouchListener(SipCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        if(event.getAction() == MotionEvent.ACTION_UP){
            final MyNestedScrollView scrollView = activity.scrollView;
            scrollView.lastScrollY = scrollView.getScrollY();
            scrollView.postDelayed(scrollView.scrollCheckTask, scrollView.checkDelay);
        }

        if(event.getAction() == MotionEvent.ACTION_DOWN){
            activity.isPaused = true;
            // Only ACTION_DOWN is consumed; every other action, including ACTION_UP, returns
            // false.
            return true;
        }
        return false;
    }
}
