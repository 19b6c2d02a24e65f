/*
 * Opens the current chatroom in a compose screen. It records the chat's sync and unread state on
 * the chatroom manager, works out the latest message id and prepares the screen. If a chatroom is
 * selected, it starts a message fetch and picks the message to load around. That choice goes in
 * order: forwarded content, search mode, a queued pending id, a local chat, and then the computed
 * target. Every lookup goes through per-account singletons keyed by BaseFragment.accountId.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.pelbenix.messenger.activity.ComposeFragment;

import org.json.JSONException;

public final class LoadMessagesRunnable implements Runnable {
    public final ComposeFragment fragment;

    @Override
    public void run() {
        final ComposeFragment argument = fragment;
        ChatroomManager.getInstance(BaseFragment.accountId).currentLastSyncId = ChatroomManager.getInstance(BaseFragment.accountId).currentChatroom.lastSyncId;
        ChatroomManager.getInstance(BaseFragment.accountId).currentHasUnread = ChatroomManager.getInstance(BaseFragment.accountId).currentChatroom.unreadCount > 0;
        MessageController controller = MessageController.getInstance(BaseFragment.accountId);
        long chatroomId = ChatroomManager.getInstance(BaseFragment.accountId).currentChatroomId;
        // falls back to the database when the chatroom's last message has no server id
        if ((controller.latestMessageId = ChatroomManager.getInstance(controller.accountId).getChatroom(chatroomId).lastMessage.serverId) <= 0L
                && (controller.latestMessageId = ChatDatabase.getInstance(controller.accountId).getLastMessageId(chatroomId)) == 0L) {
            controller.latestMessageId = ChatDatabase.getInstance(controller.accountId).getLastStoredMessageId(chatroomId);
        }
        MessageController.getInstance(BaseFragment.accountId);
        long lastSyncId = ChatroomManager.getInstance(BaseFragment.accountId).currentChatroom.lastSyncId;
        long lastReadId = ChatroomManager.getInstance(BaseFragment.accountId).currentChatroom.lastReadId;
        long lastMessageId = ChatroomManager.getInstance(BaseFragment.accountId).currentChatroom.maxServerId;
        int unreadCount = ChatroomManager.getInstance(BaseFragment.accountId).currentChatroom.unreadCount;
        // Runs before the chatroom id check, so the chat is prepared even when no chatroom is
        // selected.
        argument.prepareChat();
        if (ChatroomManager.getInstance(BaseFragment.accountId).currentChatroomId != 0) {
            AppExecutors.globalTaskQueue.postDelayed(ComposeStartTask.INSTANCE, 0L);
            boolean forward = false;
            Bundle args = fragment.getArguments();
            // The forward flag is read once and then removed from the arguments, so a later run
            // does not repeat the forward load.
            if (args != null) {
                forward = fragment.getArguments().getBoolean("forward", false);
                fragment.getArguments().remove("forward");
            }
            argument.binding.loadingIndicator.setVisibility(View.VISIBLE);

            // A positive oldest id fetches from that point through the message controller;
            // otherwise the fragment runs its own fetch.
            if (ChatroomManager.getInstance(BaseFragment.accountId).currentChatroom.oldestId > 0L) {
                MessageController.getInstance(BaseFragment.accountId).fetchMessages(ChatroomManager.getInstance(BaseFragment.accountId).currentChatroomId,
                        ChatroomManager.getInstance(BaseFragment.accountId).currentChatroom.oldestId,
                        false, new ComposeMessageRefreshListener(argument));
            } else {
                argument.fetchMessages(false, null);
            }

            // -1 means no target. For a server chat the target starts at lastSyncId; then a
            // positive scrollTarget replaces it, or else a positive lastReadId, or else
            // latestMessageId if the target is still not positive. Example: lastSyncId 40 with
            // scrollTarget and lastReadId both 0 gives 40, and lastReadId 35 gives 35.
            long target = -1L;
            if (!ChatroomManager.getInstance(BaseFragment.accountId).currentChatroom.isLocal) {
                // Scrolls to the bottom only when the chat's highest server id matches the latest
                // message id computed above.
                if (ChatroomManager.getInstance(BaseFragment.accountId).currentChatroom.maxServerId
                        == MessageController.getInstance(BaseFragment.accountId).latestMessageId) {
                    fragment.scrollToBottom();
                }

                target = ChatroomManager.getInstance(BaseFragment.accountId).currentChatroom.lastSyncId;
            }

            if (fragment.scrollTarget > 0) {
                target = fragment.scrollTarget;
            } else if (ChatroomManager.getInstance(BaseFragment.accountId).currentChatroom.lastReadId > 0) {
                target = ChatroomManager.getInstance(BaseFragment.accountId).currentChatroom.lastReadId;
            } else if (target <= 0) {
                target = MessageController.getInstance(BaseFragment.accountId).latestMessageId;
            }

            // Forwarded content ignores target and loads around the latest message id, after
            // posting a refresh.
            if (forward) {
                AppUtils.postDelayed(new ComposeRefreshRunnable(fragment), 0);
                fragment.requestKey = String.valueOf(MessageController.getInstance(BaseFragment.accountId).latestMessageId);
                fragment.loadAroundMessage(MessageController.getInstance(BaseFragment.accountId).latestMessageId, false);
            } else if ("search".equalsIgnoreCase(fragment.mode)) {
                fragment.resetSearch();
                fragment.requestKey = String.valueOf(target);
                fragment.loadAroundMessage(target, false);
            } else if (ChatroomManager.getInstance(BaseFragment.accountId).currentChatroom.pendingIds.size() > 0) {
                try {
                    // The first pending id is read and then removed before it is loaded, so each
                    // queued id is opened once. A JSONException is printed and the load is
                    // skipped.
                    long nextId = ChatroomManager.getInstance(BaseFragment.accountId).currentChatroom.pendingIds.getArray().getLong(0);
                    ChatroomManager.getInstance(BaseFragment.accountId).currentChatroom.pendingIds.remove(BaseFragment.accountId, 0, true);
                    fragment.requestKey = String.valueOf(nextId);
                    fragment.loadMessageAt(nextId, false, true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (ChatroomManager.getInstance(BaseFragment.accountId).currentChatroom.isLocal) {
                fragment.resetSearch();
                // requestKey carries a text suffix here, so it differs from the plain id strings
                // set in the other branches.
                fragment.requestKey = String.valueOf(MessageController.getInstance(BaseFragment.accountId).latestMessageId) + " (MessageController.getLastServerId())";
                fragment.loadAroundMessage(fragment.scrollTarget > 0 ? fragment.scrollTarget : MessageController.getInstance(BaseFragment.accountId).latestMessageId, false);
            } else {
                fragment.requestKey = String.valueOf(target);
                fragment.loadAroundMessage(target, false);
            }
        }
    }

    public LoadMessagesRunnable(ComposeFragment fragment) {
        this.fragment = fragment;
    }
}
