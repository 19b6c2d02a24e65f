package unnamed;

import android.content.DialogInterface;

import com.pelbenix.messenger.activity.ComposeFragment;

public final class BlockChatConfirmClickListener implements DialogInterface.OnClickListener {
    public final ComposeFragment fragment;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ComposeFragment composeFragment = this.fragment;
        // Get or lazily create the blacklist instance of the current account
        int accountId = BaseFragment.accountId;
        ChatBlacklist[] instances = ChatBlacklist.instances;
        ChatBlacklist blacklist = instances[accountId];
        // Double-checked creation: the second read under the class lock stops two threads creating
        // separate blacklists for one account.
        if (blacklist == null) {
            synchronized (ChatBlacklist.class) {
                blacklist = instances[accountId];
                if (blacklist == null) {
                    blacklist = new ChatBlacklist(accountId);
                    instances[accountId] = blacklist;
                }
            }
        }
        // Block the active chatroom
        blacklist.updateBlockByUid(ChatroomManager.getInstance(BaseFragment.accountId).currentChatroom.chatroomId, true, true, new ComposeFragmentCallback(composeFragment));
    }

    public BlockChatConfirmClickListener(ComposeFragment composeFragment) {
        this.fragment = composeFragment;
    }
}
