package unnamed;

import com.pelbenix.messenger.call.activity.SipCallActivity;
import com.pelbenix.messenger.view.MyNestedScrollView;

/**
 * Scroll callback that only holds the call activity; it adds no behavior of its own.
 */
public class ActivityScrollListener implements MyNestedScrollView.b {
    public ActivityScrollListener (SipCallActivity activity){
        this.activity = activity;
    }
    public final SipCallActivity activity;

}
