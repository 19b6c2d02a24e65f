/*
 * One listener class serves two hosts: each constructor sets exactly one of host and fragment and
 * leaves the other null, and onClick branches on which one is set.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * From the main screen: opens the main settings screen over the activity's content view. From
 * the main settings screen: opens the sessions screen.
 */
public final class FragmentOpenClickListener implements View.OnClickListener {
    public final MainFragment host;
    public final MainSettingsFragment fragment;

    @Override
    public final void onClick(View view) {
        // A non-null host means the listener came from the MainFragment constructor.
        if (this.host != null) {
            this.host.activity.addFragment(android.R.id.content, new MainSettingsFragment(), MainSettingsFragment.TAG);
            return;
        }
        Fragment fragment = this.fragment;
        fragment.getClass();
        // Without a connection for the current account, a toast is shown instead of the screen.
        if (AppUtils.isConnected(BaseFragment.accountId)) {
            SessionsFragment fragment2 = new SessionsFragment();
            // Adding to the back stack lets Back return to settings. commitAllowingStateLoss
            // avoids the exception a normal commit throws after the state has been saved.
            fragment.getChildFragmentManager().beginTransaction().replace(2131363088, fragment2, SessionsFragment.class.getSimpleName()).addToBackStack(SessionsFragment.class.getSimpleName()).commitAllowingStateLoss();
        } else {
            AppUtils.showToast(fragment.getString(2131821743), 0);
        }
    }

    public FragmentOpenClickListener(MainFragment mainFragment) {
        this.host = mainFragment;
        this.fragment = null;
    }

    public FragmentOpenClickListener(MainSettingsFragment fragment) {
        super();
        this.host = null;
        this.fragment = fragment;
    }
}
