package unnamed;

import android.view.WindowManager;

import com.pelbenix.messenger.activity.ComposeFragment;

/**
 * Runs once the keyboard has replaced the emoji panel: the window resizes with the keyboard again.
 */
public final class ComposeInputRunnable implements Runnable {
    public final ComposeFragment fragment;

    public ComposeInputRunnable(ComposeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.getActivity() != null) {
            fragment.getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }
}
