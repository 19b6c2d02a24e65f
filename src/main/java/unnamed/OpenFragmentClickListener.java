package unnamed;

import android.view.View;

public final class OpenFragmentClickListener implements View.OnClickListener {
    public final MainSettingsFragment fragment;

    public OpenFragmentClickListener(MainSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Shows a new ContactListFragment in a child container and adds it to the back stack, so Back
        // returns here.
        MainSettingsFragment fragment = this.fragment;
        ContactListFragment contactFragment = new ContactListFragment();
        // The class simple name is used as both tag and back-stack name. Commit allowing state
        // loss does not throw after state is saved, but the change may be lost.
        fragment.getChildFragmentManager()
                .beginTransaction()
                .replace(2131363088, contactFragment, ContactListFragment
                        .class
                        .getSimpleName())
                .addToBackStack(ContactListFragment
                        .class
                        .getSimpleName())
                .commitAllowingStateLoss();
    }
}
