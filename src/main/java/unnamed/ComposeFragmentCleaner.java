/*
 * Removes stale compose screens: when run, it walks the activity's current fragments and passes to
 * removeFragment each ComposeFragment that is neither the kept instance nor visible.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.activity.MainActivity;

import java.util.List;

public final class ComposeFragmentCleaner implements Runnable {
    public final MainActivity activity;
    public final ComposeFragment composeFragment;

    public ComposeFragmentCleaner(MainActivity activity, ComposeFragment composeFragment) {
        this.activity = activity;
        this.composeFragment = composeFragment;
    }

    @Override
    public final void run() {
        MainActivity activity = this.activity;
        ComposeFragment composeFragment = this.composeFragment;
        final List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();

        for (Fragment fragment : fragments) {
            // The kept instance is matched by identity, so it and any visible compose fragment
            // survive; fragments of other types are never touched.
            if (fragment != composeFragment && fragment instanceof ComposeFragment && !fragment.isVisible()) {
                String tag = " fragment=" + fragment;

                activity.removeFragment(fragment);
            }
        }
    }
}
