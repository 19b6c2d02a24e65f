package unnamed;

import android.view.View;

public final class OwnerClickListener implements View.OnClickListener
{
    public final UserListAdapter.UserItemView itemView;
    
    public OwnerClickListener(final UserListAdapter.UserItemView itemView) {
        this.itemView = itemView;
    }
    
    @Override
    public final void onClick(final View view) {
        final UserListAdapter.UserItemView itemView = this.itemView;
        itemView.this$0.onUserClicked(itemView.user.getUserId());
    }
}
