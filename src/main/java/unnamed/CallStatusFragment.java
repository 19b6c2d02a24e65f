package unnamed;

import android.app.Activity;

/**
 * A screen whose header carries the call bar, with the indicator of the call service.
 */
public class CallStatusFragment extends BaseFragment {
    public Binding binding;

    public static class Binding {
        public Header header;
    }

    public static class Header {
        public CallBar callBar;
    }

    public static class CallBar {
        public CallIndicatorView indicator;
    }

    public Activity getHostActivity() {
        return getActivity();
    }
}
