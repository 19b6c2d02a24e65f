package unnamed;

import android.view.View;

public final class EditProfileClickListener implements View.OnClickListener
{
    public final ChatFragment2 fragment;
    
    public EditProfileClickListener(final ChatFragment2 fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onClick(final View view) {
        final ChatFragment2 fragment = this.fragment;
        // Mode 3 is passed to the editor unexplained. The tag string is the fragment's lookup key.
        fragment.showFragment(ProfileEditFragment.newInstance(3), "EditProfileInfoFragment");
    }
}
