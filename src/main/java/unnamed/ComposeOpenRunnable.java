package unnamed;

import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.activity.MainActivity;

/** Shortly after the new chat's screen is added: hides the keyboard left from the create form once the screen is shown. */
public final class ComposeOpenRunnable implements Runnable {
    public final MainActivity activity;
    public final ComposeFragment fragment;

    public ComposeOpenRunnable(MainActivity activity, ComposeFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.isAdded()) {
            AppUtils.hideKeyboard(activity);
        }
    }
}
