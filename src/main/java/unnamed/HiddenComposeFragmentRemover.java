/*
 * Runnable that walks the activity's support fragment manager and asks the activity to remove each
 * ComposeFragment that is not visible, sparing the instance it was given. The activity and that
 * fragment are fixed at construction and read into locals once per run.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.activity.MainActivity;

import java.util.List;

public final class HiddenComposeFragmentRemover implements Runnable {

    public final MainActivity activity;
    public final ComposeFragment fragment;

    @Override
    public final void run() {
        MainActivity mainActivity = activity;
        ComposeFragment composeFragment = fragment;

        FragmentManager fragmentManager = mainActivity.getSupportFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        for (Fragment frag : fragments) {
            // Reference comparison, so the given instance is kept even while hidden; any other
            // ComposeFragment is removed only when isVisible is false.
            if (frag != composeFragment) {
                if (frag instanceof ComposeFragment) {
                    if (!frag.isVisible()) {
                        String message = " fragment=" + frag;
                        mainActivity.removeFragment(frag);
                    }
                }
            }
        }
    }

    public HiddenComposeFragmentRemover(MainActivity activity, ComposeFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }
}
