/*
 * Shows group members in a RecyclerView, drawing rows from displayItems. The Filter rebuilds
 * displayItems from the full allItems by display name and redraws the list. A bound row gets the
 * member's name and an initials avatar. Tapping a row opens a confirm dialog whose remove button
 * runs KickUserClickListener.
 */
package unnamed;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Filter;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** The members of a group (displayItems, filtered by name from allItems); a negative id marks a deleted member. */
public class GroupMembersAdapter extends RecyclerView.Adapter<GroupMembersAdapter.MemberHolder> {
    /**
     * Picks the ContactsController instance that turns user ids into display names.
     */
    public final int accountId;
    public final GroupListFragment fragment;
    public final List<ChatMember> displayItems = new ArrayList<>();
    public final List<ChatMember> allItems = new ArrayList<>();
    /**
     * Android's Filter runs performFiltering on a worker thread and publishResults on the UI
     * thread.
     */
    public final Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<ChatMember> found = new ArrayList<>();
            // A null query counts as empty; trimmed and lower-cased in Locale.ROOT, the query "
            // Ann " becomes "ann" and matches the name "Joanna".
            String q = constraint == null ? "" : constraint.toString().trim().toLowerCase(Locale.ROOT);
            for (ChatMember member : allItems) {
                String name = ContactsController.getInstance(accountId).getDisplayName(member.value);
                // An empty query keeps every member, even one whose name is null; with a non-empty
                // query a null name never matches.
                if (q.isEmpty() || (name != null && name.toLowerCase(Locale.ROOT).contains(q))) {
                    found.add(member);
                }
            }
            FilterResults results = new FilterResults();
            results.values = found;
            results.count = found.size();
            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            displayItems.clear();
            displayItems.addAll((List<ChatMember>) results.values);
            notifyDataSetChanged();
        }
    };

    public GroupMembersAdapter(int accountId, GroupListFragment fragment, List<ChatMember> items) {
        this.accountId = accountId;
        this.fragment = fragment;
        // Both lists copy the given members; the passed list itself is not kept.
        displayItems.addAll(items);
        allItems.addAll(items);
    }

    @Override
    public int getItemCount() {
        return displayItems.size();
    }

    @NonNull
    @Override
    public MemberHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row binding takes its type, NearbyUserItemBinding, from the MemberHolder
        // constructor.
        return new MemberHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), 2131558600, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MemberHolder holder, int position) {
        int userId = displayItems.get(position).value;
        String name = ContactsController.getInstance(accountId).getDisplayName(userId);
        holder.binding.nameText.setText(name);
        holder.binding.avatar.setImageDrawable(TextDrawable.builder().build(AppUtils.getInitials(name),
                userId > 0 ? Color.parseColor(AppUtils.getAvatarColor(userId)) : Color.parseColor("#dddddd")));
        // Rows are reused, so the time text is set empty on each bind.
        holder.binding.timeText.setText("");
        holder.itemView.setOnClickListener(v -> { // a tap on another member asks to remove them from the group
            if (AppUtils.isCurrentUser(accountId, userId)) return;
            com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog dialog = new com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog(fragment.getContext(), 0);
            dialog.message = LocaleHelper.getString(com.pelbenix.messenger.R.string.kick_member_question);
            dialog.negativeText = LocaleHelper.getString(com.pelbenix.messenger.R.string.cancel);
            dialog.positiveText = LocaleHelper.getString(com.pelbenix.messenger.R.string.remove);
            // The dialog acts on the fragment and on the user id captured when this row was bound.
            dialog.positiveListener = new KickUserClickListener(fragment, userId);
            dialog.show();
        });
    }

    public static class MemberHolder extends RecyclerView.ViewHolder {
        public final NearbyUserItemBinding binding;

        public MemberHolder(NearbyUserItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
