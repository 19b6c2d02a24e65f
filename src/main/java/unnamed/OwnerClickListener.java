/*
 * Row click handler that asks the row's own fragment to open the screen for that row's user id;
 * the clicked view itself is ignored.
 */
package unnamed;

import android.view.View;

public final class OwnerClickListener implements View.OnClickListener
{
    public final NearbyUsersFragment.UserItemView itemView;
    
    public OwnerClickListener(final NearbyUsersFragment.UserItemView itemView) {
        this.itemView = itemView;
    }
    
    @Override
    public final void onClick(final View view) {
        final NearbyUsersFragment.UserItemView itemView = this.itemView;
        itemView.fragment.openFragment(itemView.user.getUserId());
    }
}
