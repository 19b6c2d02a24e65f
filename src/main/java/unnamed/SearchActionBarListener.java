package unnamed;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.pelbenix.messenger.gallery_picker.actionbar.ActionBar;

public class SearchActionBarListener extends ActionBar.ActionBarMenuOnItemClick {
    public SearchActionBarListener(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

    @Override
    public void onItemClick(int itemId) {
        // -1 closes the search fragment and 1 opens DialogsFragment. Any other id does nothing.
        if (itemId == -1) {
            this.fragment.closeFragment();
        } else if (itemId == 1) {


            // Works only when the parent is a MainSettingsFragment; otherwise the click is ignored. The
            // replacement goes through the parent's child manager and onto the back stack under
            // DialogsFragment.TAG, so back returns here.
            if (this.fragment.getParentFragment() instanceof MainSettingsFragment) {
                MainSettingsFragment parentFragment = (MainSettingsFragment) this.fragment.getParentFragment();
                Bundle bundle = new Bundle();
                bundle.putBoolean("returnAsResult", true);
                bundle.putBoolean("addActionBar", true);
                bundle.putBoolean("onlyGapContacts",true);
                FragmentTransaction fragmentTransaction = parentFragment
                        .getChildFragmentManager()
                        .beginTransaction();
                fragmentTransaction.replace(
                                2131363088,
                                DialogsFragment.newInstance(bundle),
                                DialogsFragment.TAG
                        )
                        .addToBackStack(DialogsFragment.TAG)
                        .commit();

            }
        }
    }

    public final SearchFragment fragment;
}
