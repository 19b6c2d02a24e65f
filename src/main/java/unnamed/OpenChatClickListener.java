/*
 * Opens the chat that a tapped list row's message belongs to and points it at that message. If the
 * list sits inside a ComposeFragment that is already showing the same chatroom for the row's
 * account, that fragment is reset, its child back stack is popped and it scrolls to the message.
 * Otherwise, when the host is a MainActivity, a new ComposeFragment is set up through a Bundle and
 * added over the content view. A row with no message, or a host that fits neither case, makes the
 * tap do nothing.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.activity.MainActivity;

public final class OpenChatClickListener implements View.OnClickListener {
    public final ItemList.ListItemViewHolder holder;

    public OpenChatClickListener(ItemList.ListItemViewHolder listItemViewHolder) {
        this.holder = listItemViewHolder;
    }

    @Override
    public final void onClick(View view) {
        if (this.holder.msg != null) {
            // The in-place path needs all three tests to hold: a parent fragment exists, it is a
            // ComposeFragment, and the message's group id equals the account's current chatroom
            // id.
            if (!(this.holder.owner.fragment.getParentFragment() == null || !(this.holder.owner.fragment.getParentFragment() instanceof ComposeFragment) || this.holder.msg.getGroupId() != ChatroomManager.getInstance(this.holder.owner.accountId).currentChatroomId)) {
                ((ComposeFragment) this.holder.owner.fragment.getParentFragment()).resetViewState();
                this.holder.owner.fragment.getParentFragment().getChildFragmentManager().popBackStack();
                ((ComposeFragment) this.holder.owner.fragment.getParentFragment()).scrollToMessage(this.holder.msg.getId(),
                        true);
            } else if (this.holder.owner.fragment.getActivity() != null && (this.holder.owner.fragment.getActivity() instanceof MainActivity)) {
                long chatRoomId = this.holder.msg.getGroupId();
                Long messageId = (long) this.holder.msg.getId();
                MainActivity mainActivity = (MainActivity) this.holder.owner.fragment.getActivity();
                String.valueOf(chatRoomId);
                AppUtils.prepareFragmentTransition();
                ComposeFragment composeFragment = new ComposeFragment();
                Bundle arguments = NavigationUtils.prepareArguments(mainActivity, composeFragment, new Handler(), 200L);
                arguments.putLong("chatRoomId", chatRoomId);
                arguments.putInt("identifier", 0);
                arguments.putBoolean("forward", false);
                arguments.putLong("contact_id", 0);
                arguments.putString("playerAction", null);
                if (!TextUtils.isEmpty("search")) {
                    arguments.putString("parent", "search");
                }
                // The boxed id is unboxed and compared with -1; only other values are passed on as
                // the message to show.
                if (messageId != -1) {
                    arguments.putLong("messageToShow", messageId);
                }
                arguments.putBoolean("isSecretChat", false);
                composeFragment.setArguments(arguments);
                mainActivity.addFragment(android.R.id.content, composeFragment, "COMPOSE_TAG");
            }
        }
    }
}
