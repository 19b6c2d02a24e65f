/*
 * Click listener that asks the ChatState it holds to show ProfileEditFragment.newInstance(3) under
 * the tag EditProfileInfoFragment; the clicked view is not used.
 */
package unnamed;

import android.view.View;

public final class EditProfileClickListener implements View.OnClickListener
{
    public final ChatState fragment;
    
    public EditProfileClickListener(final ChatState fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onClick(final View view) {
        final ChatState fragment = this.fragment;
        fragment.showFragment(ProfileEditFragment.newInstance(3), "EditProfileInfoFragment");
    }
}
