/*
 * Fills the compose screen's debug panel with chatroom and message identifiers, then attaches the
 * panel's two click listeners. Each value is read fresh from ChatroomManager or MessageController
 * for BaseFragment.accountId, so the panel shows the state at the moment run executes. The
 * container is made visible before its text views are filled.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.pelbenix.messenger.activity.ComposeFragment;

public final class DebugInfoTask implements Runnable {
    public final ComposeFragment fragment;

    public DebugInfoTask(ComposeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        ComposeFragment fragment = this.fragment;

        fragment.binding.composeDebugInfo.container.setVisibility(View.VISIBLE);
        TextView groupId = fragment.binding.composeDebugInfo.groupIdText;
        // Each label is a fixed prefix followed by the value; for example, a current chatroom id
        // of 42 gives "groupId= 42".
        String groupID = StringHelpers.newBuilderString("groupId= ").
                append(ChatroomManager.getInstance
                        (BaseFragment.accountId).currentChatroomId).toString();
        groupId.setText(groupID);

        TextView lastmsgid = fragment.binding.composeDebugInfo.lastMessageServerIdText;
        // This reads through currentChatroom.lastMessage, so a current chatroom with a last
        // message must exist when run executes.
        String Lastmsgid = StringHelpers.newBuilderString
                ("lastMessage.LastServerId= ").
                append(ChatroomManager.getInstance(BaseFragment.accountId).currentChatroom.lastMessage.serverId).toString();
        lastmsgid.setText(Lastmsgid);

        TextView lastreadid = fragment.binding.composeDebugInfo.lastReadText;
        String Lastreadid = StringHelpers.newBuilderString("LastRead= ").append(ChatroomManager.getInstance
                (BaseFragment.accountId).currentChatroom.lastReadId).toString();
        lastreadid.setText(Lastreadid);

        TextView currentlastmsgid = fragment.binding.composeDebugInfo.currentLastMsgIdText;
        // This value comes from MessageController's getLastMessage rather than from the chatroom
        // record, so both sources show side by side.
        String currentLastId = StringHelpers.newBuilderString("CurrentLastmsgId= ").
                append(MessageController.getInstance(BaseFragment.accountId).getLastMessage().serverId).toString();
        currentlastmsgid.setText(currentLastId);

        TextView lastVisitId = fragment.binding.composeDebugInfo.lastVisitIdText;
        String lastvisitid = StringHelpers.newBuilderString("lastVisitId= ").append(ChatroomManager.getInstance
                (BaseFragment.accountId).currentChatroom.state.lastVisitId).toString();
        lastVisitId.setText(lastvisitid);

        TextView deletedto = fragment.binding.composeDebugInfo.deletedToText;
        String Deletedto = StringHelpers.newBuilderString("deletedTo= ").append(ChatroomManager.getInstance(BaseFragment.accountId).currentChatroom.deletedTo).toString();
        deletedto.setText(Deletedto);

        TextView strings = fragment.binding.composeDebugInfo.stringsServerIdText;
        // stringsServerId is held by the fragment itself, not by a manager.
        String Strings = StringHelpers.newBuilderString("stringsServerId= ").append(fragment.stringsServerId).toString();
        strings.setText(Strings);

        TextView lastServerId = fragment.binding.composeDebugInfo.lastServerIdText;
        String lastServerid = StringHelpers.newBuilderString("LastServerId= ").append(MessageController.getInstance
                (BaseFragment.accountId).latestMessageId).toString();
        lastServerId.setText(lastServerid);
        // setOnClickListener replaces any earlier listener, so repeated runs leave one new
        // instance of each, bound to the same fragment.
        fragment.binding.composeDebugInfo.refreshButton.setOnClickListener(new RefreshClickListener(fragment));
        fragment.binding.composeDebugInfo.container.setOnClickListener(new ToggleHeightClickListener(fragment));
    }
}
