/*
 * On click, scrolls the compose screen to its target message, but only when that message's id is
 * greater than the current chatroom's deletedTo; ids at or below it are skipped.
 */
package unnamed;

import android.view.View;

import com.pelbenix.messenger.activity.ComposeFragment;

public final class FragmentClickListener implements View.OnClickListener {
    public final ComposeFragment fragment;

    public FragmentClickListener(ComposeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (this.fragment.targetMessageId > ChatroomManager.getInstance(BaseFragment.accountId).currentChatroom.deletedTo)
            this.fragment.scrollToMessage(fragment.targetMessageId, true);
    }
}
