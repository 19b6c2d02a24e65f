/*
 * Dialog click handler that asks the current account's ChatBlacklist to update the block state of
 * one entry, passing false and true with a callback. index selects the entry from the blacklist's
 * view list. Each per-account ChatBlacklist is created lazily under the class lock. When the
 * update starts, the fragment held by owner shows its empty view and hides the list if no entries
 * remain, and otherwise refreshes its adapter.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

public class ChoiceClickListener implements DialogInterface.OnClickListener {
    public final BackCallback owner;
    public final int index;

    public ChoiceClickListener(BackCallback itemClickHandler, int i) {
        this.owner = itemClickHandler;
        this.index = i;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        Class<ChatBlacklist> lockClass = ChatBlacklist.class;
        ChatBlacklist[] instances = ChatBlacklist.instances;
        int accountId = BaseFragment.accountId;
        ChatBlacklist blacklist = instances[accountId];
        // The read is repeated under the class lock, so a thread that lost the race reuses the
        // instance the other thread stored instead of creating a second one.
        if (blacklist == null) {
            synchronized (lockClass) {
                blacklist = instances[accountId];
                if (blacklist == null) {
                    blacklist = new ChatBlacklist(accountId);
                    instances[accountId] = blacklist;
                }
            }
        }
        int accountId2 = BaseFragment.accountId;
        ChatBlacklist blacklist2 = instances[accountId2];
        if (blacklist2 == null) {
            synchronized (lockClass) {
                blacklist2 = instances[accountId2];
                if (blacklist2 == null) {
                    blacklist2 = new ChatBlacklist(accountId2);
                    instances[accountId2] = blacklist2;
                }
            }
        }
        // index is a position in blacklistView, and its Integer element becomes the first
        // argument; an index past the end of the list throws IndexOutOfBoundsException.
        blacklist.updateBlock(blacklist2.blacklistView.get(this.index).intValue(), false, true, new SingletonSuccessCallback() {
            @Override
            public void onStart() {
                int currentAccountId = BaseFragment.accountId;
                ChatBlacklist[] currentInstances = ChatBlacklist.instances;
                ChatBlacklist current = currentInstances[currentAccountId];
                if (current == null) {
                    synchronized (ChatBlacklist.class) {
                        current = currentInstances[currentAccountId];
                        if (current == null) {
                            current = new ChatBlacklist(currentAccountId);
                            currentInstances[currentAccountId] = current;
                        }
                    }
                }
                // The list is read again when the callback starts, so the choice between the empty
                // view and an adapter refresh reflects the list at that moment.
                if (current.blacklistView.size() == 0) {
                    ChoiceClickListener.this.owner.fragment.binding.emptyView.setVisibility(View.VISIBLE);
                    ChoiceClickListener.this.owner.fragment.binding.recyclerView.setVisibility(View.GONE);
                } else {
                    ChoiceClickListener.this.owner.fragment.adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onSuccess(MqttActionToken request2) {
                // Success defers to the default callback; onStop and onFailure do nothing, so a
                // failed update leaves the screen unchanged.
                super.onSuccess(request2);
            }

            @Override
            public void onStop() {
            }

            @Override
            public void onFailure(MqttActionToken request2, Throwable th) {
            }
        });
    }
}
