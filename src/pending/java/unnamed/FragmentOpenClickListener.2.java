package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;

public final class FragmentOpenClickListener implements View.OnClickListener {
    public final MainSettingsFragment fragment;

    public FragmentOpenClickListener(MainSettingsFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Fragment fragment = this.fragment;
        fragment.getClass();
        // Sessions can only be opened while connected; otherwise a short toast is shown.
        if (AppUtils.isConnected(BaseFragment.accountId)) {
            SessionsFragment fragment2 = new SessionsFragment();
            // Commits allowing state loss, so a click after onSaveInstanceState still opens the
            // screen, at the risk of losing that transaction on restore.
            fragment.getChildFragmentManager().beginTransaction().replace(2131363088, fragment2, SessionsFragment.class.getSimpleName()).addToBackStack(SessionsFragment.class.getSimpleName()).commitAllowingStateLoss();
        } else {
            AppUtils.showToast(fragment.getString(2131821743), 0);
        }

    }
}
