/*
 * Applies one page of member search results to the chat search fragment. It hides progress, then
 * either shows the title for an empty first page or adds each result as a ChatMember built from
 * its user id and notifies the adapter. Loading is cleared at the end in every case, including a
 * null list.
 */
package unnamed;

import android.view.View;

import java.util.List;

public final class MemberListUpdateTask implements Runnable {
    public final ChatSearchFragment.MembersCallback callback;
    public final List items;
    public final int position;

    @Override
    public final void run() {
        ChatSearchFragment.MembersCallback callback = this.callback;
        List list = this.items;
        int position = this.position;
        ChatSearchFragment fragment = callback.owner;
        int mode = ChatSearchFragment.TYPE_DEFAULT;
        fragment.setProgressVisible(false);
        if(list != null) {
            // An empty first page means no members were found, while an empty later page changes
            // nothing.
            if(position == 0 && list.size() == 0) {
                callback.owner.adapter.notifyDataSetChanged();
                callback.owner.binding.titleView.setVisibility(View.VISIBLE);
            }
            else {
                int cnt = list.size();
                if(cnt > 0) {
                    // Taken before appending so notifyItemRangeInserted starts at the first new row.
                    int size = callback.owner.items.size();
                    for(Object o : list) {
                        // Each element must be a UserContact, or the cast throws.
                        callback.owner.items.add(new ChatMember(((UserContact)o).getUserId()));
                    }

                    if(position == 0) {
                        // Position 0 is the first page, so the whole adapter is refreshed.
                        callback.owner.adapter.notifyDataSetChanged();
                    }
                    else {
                        // Every appended item is announced as one inserted range.
                        callback.owner.adapter.notifyItemRangeInserted(size, cnt);
                    }

                    // After new rows are added, the list and its layout manager go to the
                    // subscription manager's read-on-scroll check.
                    SubscriptionManager.getInstance(BaseFragment.accountId).markReadOnScroll(callback.owner.binding.recyclerView, callback.owner.layoutManager, null);
                }

            }
        }

        callback.owner.loading = false;
    }


    public MemberListUpdateTask(ChatSearchFragment.MembersCallback membersCallback, List list, int position) {
        super();
        this.callback = membersCallback;
        this.items = list;
        this.position = position;
    }
}
