/*
 * Click handler for the compose screen's header that hides the keyboard and opens whatever matches
 * the active account's current chatroom. With a chatroom set, it prefers a linked chat, then a
 * group or channel profile in the fl_profile_fragment_stub container, then the user's own profile
 * or the peer's profile. It loads the peer contact asynchronously when the contact is not cached.
 * With no chatroom it falls back to currentUserId, and in every case it then logs analytics events
 * for fixed peer and chatroom ids.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.pelbenix.messenger.R;
import com.pelbenix.messenger.activity.ComposeFragment;

public final class ChatHeaderClickListener implements View.OnClickListener {
    public final ComposeFragment fragment;

    @Override
    public final void onClick(View view) {
        ComposeFragment composeFragment = fragment;
        composeFragment.keyboardController.setVisible(composeFragment.binding.editText, false);
        // A chatroom id of 0 means no chatroom is open; the branches below are tried in order, and
        // only the first match runs.
        if (ChatroomManager.getInstance(BaseFragment.accountId).currentChatroomId != 0) {
            // A positive linkedId wins over the chatroom's group and channel flags.
            if (ChatroomManager.getInstance(BaseFragment.accountId).currentChatroom.linkedId > 0) {
                composeFragment.openLinkedChat(false, ChatroomManager.getInstance(BaseFragment.accountId).currentChatroom.linkedId);
            } else if (ChatroomManager.getInstance(BaseFragment.accountId).currentChatroom.isGroup) {
                long h = ChatroomManager.getInstance(BaseFragment.accountId).currentChatroomId;
                ChatroomManager.getInstance(BaseFragment.accountId).ready = false;
                ChatState profileFragment = ChatState.newInstance(4, h);
                Bundle bundle = new Bundle();
                bundle.putLong("groupId", h);
                if (ChatroomManager.getInstance(BaseFragment.accountId).currentChatroom.hasDetails) {
                    bundle.putParcelable("chatModel", ChatroomManager.getInstance(BaseFragment.accountId).currentChatroom);
                }
                // The back-stack entry lets back return to the chat, and commitAllowingStateLoss
                // lets the transaction run even after state has been saved.
                composeFragment.getChildFragmentManager().beginTransaction().replace(R.id.fl_profile_fragment_stub, profileFragment, "NewProfileFragment").addToBackStack(ChatState.TAG).commitAllowingStateLoss();
            } else if (ChatroomManager.getInstance(BaseFragment.accountId).currentChatroom.isChannel) {
                long h2 = ChatroomManager.getInstance(BaseFragment.accountId).currentChatroomId;
                ChatroomManager.getInstance(BaseFragment.accountId).ready = false;
                ChatState channelProfileFragment = ChatState.newInstance(3, h2);
                FragmentTransaction beginTransaction = composeFragment.getChildFragmentManager().beginTransaction();
                String str = ChatState.TAG;
                StringHelpers.replaceFragment(beginTransaction, R.id.fl_profile_fragment_stub, channelProfileFragment, str, str);
            } else if (ChatroomManager.getInstance(BaseFragment.accountId).currentChatroom.peerId == AccountSession.getInstance(BaseFragment.accountId).getUserId()) {
                composeFragment.openOwnProfile();
            } else if (ChatroomManager.getInstance(BaseFragment.accountId).currentChatroom.peerId > 0) {
                // A cached contact opens the profile at once; otherwise ContactLoadedCallback is
                // handed the fragment and passed to getContactAsync.
                if (ContactsController.getInstance(BaseFragment.accountId).getContact(ChatroomManager.getInstance(BaseFragment.accountId).currentChatroom.peerId) != null) {
                    composeFragment.openUserProfile(ChatroomManager.getInstance(BaseFragment.accountId).currentChatroomId, ChatroomManager.getInstance(BaseFragment.accountId).currentChatroom.peerId);
                } else {
                    ContactsController.getInstance(BaseFragment.accountId).getContactAsync(ChatroomManager.getInstance(BaseFragment.accountId).currentChatroom.peerId, new ContactLoadedCallback(composeFragment));
                }
            } else {
                // Reached when the chatroom has no link, is neither a group nor a channel, and has
                // a peer id of 0 or less.
                AppUtils.showToast(composeFragment.getResources().getString(R.string.empty_channel_not_founded), 0);
            }
        } else if (ChatroomManager.getInstance(BaseFragment.accountId).currentUserId > 0) {
            if (ChatroomManager.getInstance(BaseFragment.accountId).currentUserId == AccountSession.getInstance(BaseFragment.accountId).getUserId()) {
                composeFragment.openOwnProfile();
            } else {
                composeFragment.openUserProfile(0L, ChatroomManager.getInstance(BaseFragment.accountId).currentUserId);
            }
        }
        // These checks run after every branch and dereference currentChatroom whichever branch
        // ran.
        if (ChatroomManager.getInstance(BaseFragment.accountId).currentChatroom.peerId == 1) {
            LayoutHelper.logEvent(AnalyticsEvent.gapTeam_logo_click);
        }
        if (ChatroomManager.getInstance(BaseFragment.accountId).currentChatroom.id == 17801936) {
            LayoutHelper.logEvent(AnalyticsEvent.gapChannel_logo_click);
        }
    }

    public ChatHeaderClickListener(ComposeFragment composeFragment) {
        this.fragment = composeFragment;
    }
}
