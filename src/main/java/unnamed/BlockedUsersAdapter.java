/*
 * A RecyclerView adapter whose item count and row ids are read from the account's
 * ChatBlacklist.blacklistView on each call. Each row is inflated from row_contacts_list. Binding
 * looks the user up in ContactsController and fills the title and subtitle; when the contact is
 * not cached, it loads it from the server and hands the update to ChatItemUpdateTask on the UI
 * thread. A click reports the holder's current adapter position to the callback.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.R;

/**
 * Rows of the blocked-users page, one per id in the account's blacklist view.
 */
public class BlockedUsersAdapter extends RecyclerView.Adapter<BlockedUsersAdapter.Holder> {
    public final int accountId;
    public final Context context;
    public final SearchFragment.Callback callback;

    public BlockedUsersAdapter(int accountId, Context context, SearchFragment.Callback callback) {
        this.accountId = accountId;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        // Read from the blacklist on every call, not copied, so the count follows the current
        // list.
        return ChatBlacklist.getInstance(accountId).blacklistView.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder((ViewDataBindingBase) StringHelpers.inflateBinding(parent, R.layout.row_contacts_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        int userId = ChatBlacklist.getInstance(accountId).blacklistView.get(position);
        // The position is read at click time through getAdapterPosition, not taken from the bound
        // position, so the callback gets the row's current index even after the list shifts.
        holder.binding.container.setOnClickListener(v -> callback.onItemClick(holder.getAdapterPosition()));
        UserContact contact = ContactsController.getInstance(accountId).getContact(userId);
        if (contact != null) {
            holder.binding.titleView.setText(contact.getAvatarPath(accountId));
            holder.binding.subtitleView.setText(contact.getDisplayName(accountId));
            return;
        }
        // On a cache miss the row is left unfilled until the server answers, and a failure leaves
        // it that way.
        ContactsController.getInstance(accountId).loadContactFromServer(userId, new ContactCallback() {
            @Override
            public void onSuccess(UserContact loaded) {
                // Posted with no delay, carrying the loaded contact, the holder and the position
                // it was bound for.
                AppUtils.runOnUIThread(new ChatItemUpdateTask(BlockedUsersAdapter.this, loaded, holder, position), 0L);
            }

            @Override
            public void onFailure(ApiResult error) {
            }
        });
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ViewDataBindingBase binding;

        public Holder(ViewDataBindingBase binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
