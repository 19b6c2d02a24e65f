/*
 * On each click, replaces the fragment's items container with a new SearchFragment.
 */
package unnamed;

import com.pelbenix.messenger.R;

import android.view.View;

public final class RowFourClickListener implements View.OnClickListener {
    public final MainSettingsFragment fragment;

    public RowFourClickListener(MainSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        MainSettingsFragment fragment = this.fragment;
        SearchFragment page = new SearchFragment();
        // The back stack entry lets Back return to the previous page. commitAllowingStateLoss
        // still commits after the fragment's state is saved, where commit would throw.
        fragment.getChildFragmentManager().beginTransaction()
                .replace(R.id.items_container, page, SearchFragment.TAG)
                .addToBackStack(SearchFragment.TAG)
                .commitAllowingStateLoss();
    }
}
