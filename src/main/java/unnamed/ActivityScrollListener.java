package unnamed;

import com.pelbenix.messenger.call.activity.SipCallActivity;
import com.pelbenix.messenger.view.MyNestedScrollView;

/**
 * Ends the touch pause of the call screen once its scroll view comes to rest.
 */
public class ActivityScrollListener implements MyNestedScrollView.OnScrollStoppedListener {
    public ActivityScrollListener (SipCallActivity activity){
        this.activity = activity;
    }
    public final SipCallActivity activity;


    @Override
    public void onScrollStopped() {
        activity.isPaused = false;
    }
}
