/*
 * Turns a profile row's toggle into a chatroom mute change. Checked means unmuted and unchecked
 * means muted. Only the notifications row and the mute row react. The local chat state and the
 * account's ChatroomManager are updated together, using the adapter's source id.
 */
package unnamed;

import android.widget.CompoundButton;

public final class ToggleCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final ProfileRowsAdapter.CheckHolder holder;

    public ToggleCheckListener(ProfileRowsAdapter.CheckHolder checkHolder) {
        this.holder = checkHolder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        ProfileRowsAdapter.CheckHolder checkHolder = this.holder;
        ProfileRowsAdapter profileRowsAdapter = checkHolder.adapter;
        ProfileRowsAdapter.ItemClickCallback itemClickCallback = profileRowsAdapter.listener;
        // Without a listener, toggling has no effect.
        if (itemClickCallback != null) {
            // The mute flag is the inverse of the switch state.
            boolean muted = !isChecked;
            int position = checkHolder.position;
            long sourceId = profileRowsAdapter.sourceId;
            ChatState chatState = ((ChatState.ChatRowListener) itemClickCallback).chatState;
            // The notifications row changes muting only for chat types 3 and 4. For other types,
            // toggling it changes nothing.
            if (position == chatState.notificationsRow) {
                int chatType = chatState.chatType;
                if (chatType == 3 || chatType == 4) {
                    ChatState.updateMuteState(chatState, muted);
                    ChatroomManager.getInstance(BaseFragment.accountId).setChatroomMuted(sourceId, muted, true);
                }
            } else if (position == chatState.muteRow) {
                // The mute row applies to every chat type.
                ChatState.updateMuteState(chatState, muted);
                ChatroomManager.getInstance(BaseFragment.accountId).setChatroomMuted(sourceId, muted, true);
            }
        }
    }
}
