/*
 * Opens a fragment for the user shown in a row when the row is clicked, going through the row's
 * owning fragment.
 */
package unnamed;

import android.view.View;

public final class ContactClickListener implements View.OnClickListener {
    public final NearbyUsersFragment.UserItemView holder;
    @Override public final void onClick(View v) {
        NearbyUsersFragment.UserItemView h = this.holder;
        h.fragment.openFragment(h.user.getUserId());
    }
    public ContactClickListener(NearbyUsersFragment.UserItemView init) {
        this.holder = init;
    }
}
