/*
 * Handles a long press on a user row. For rows that are neither header nor divider, it looks up
 * the user id for the current account. It then either selects that user in the hosting activity
 * or, when the controller reports the user as white-listed, shows an error toast instead.
 * Exceptions such as an out-of-range adapter position are printed and swallowed.
 */
package unnamed;

import android.view.View;

import com.pelbenix.messenger.R;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final UserListFragment.UserListAdapter.UserViewHolder holder;

    public ItemLongClickListener(UserListFragment.UserListAdapter.UserViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View v) {
        UserListFragment.UserListAdapter.UserViewHolder holder = this.holder;
        int userId;
        try {
            if (!holder
                    .adapter
                    .items.get(holder.getAdapterPosition())
                    .isHeader() && !holder
                    .adapter
                    .items.get(holder.getAdapterPosition())
                    .isDivider()) {
                userId = holder
                        .adapter
                        .items.get(holder.getAdapterPosition())
                        .getSimSlotFor(BaseFragment.accountId);
                if (!ContactsController
                        .getInstance(BaseFragment.accountId)
                        .isWhiteListed(userId)) {
                    holder
                            .adapter
                            .fragment
                            .activity
                            .selectUser(userId);
                } else {
                    AppUtils.showToast(LocaleHelper
                            .getString(R.string.personnel_list_error_alert), 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns true on every path, consuming the long press even when nothing was selected.
        return true;
    }
}
