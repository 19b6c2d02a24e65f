package unnamed;

import android.view.View;

/**
 * Opens ClearCacheFragment over the main content view with animations and a back-stack entry.
 */
public final class OpenClearCacheClickListener implements View.OnClickListener {
    public final MainFragment fragment;

    public OpenClearCacheClickListener(MainFragment mainFragment) {
        this.fragment = mainFragment;
    }

    @Override
    public final void onClick(View view) {
        // Committing with state loss allowed avoids an exception when the click arrives after
        // state is saved.
        StringHelpers.beginAnimatedTransaction(this.fragment.activity, com.pelbenix.messenger.R.anim.slide_right_enter, com.pelbenix.messenger.R.anim.slide_left_exit, com.pelbenix.messenger.R.anim.slide_left_enter, com.pelbenix.messenger.R.anim.slide_right_exit).replace(16908290, new ClearCacheFragment()).addToBackStack(ClearCacheFragment.TAG).commitAllowingStateLoss();
    }
}
