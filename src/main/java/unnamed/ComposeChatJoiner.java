/*
 * Joins a chat screen to a chatroom by loading the chatroom's members after a one-second delay and
 * reacting to the result. run posts the delayed load on the fragment's view, so nothing happens if
 * that view is already gone. On a 403 error the callback drops the current chatroom. When the same
 * chatroom changes, it queues info and member loads, refreshes the screen, may fetch history, and
 * reports the latest message as seen. Chatroom and message state is read from per-account
 * singletons keyed by BaseFragment.accountId.
 */
package unnamed;

import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.model.ChatroomModel;
import com.pelbenix.messenger.model.MessageModel;

import org.json.JSONException;
import org.json.JSONObject;

public class ComposeChatJoiner implements Runnable {
    public final ComposeFragment fragment;
    /**
     * Chatroom whose members are loaded; chatroom changes for any other id are ignored.
     */
    public final long chatId;
    /**
     * Handed to ChatHistoryTask when history is fetched.
     */
    public final long joinTime;

    public ComposeChatJoiner(ComposeFragment fragment, long chatId, long joinTime) {
        this.fragment = fragment;
        this.chatId = chatId;
        this.joinTime = joinTime;
    }

    @Override
    public void run() {
        // The view is checked here and again inside the callbacks, because the fragment may lose
        // its view during the delays.
        if (fragment.getView() != null) {
            fragment.getView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ChatroomManager.getInstance(BaseFragment.accountId).loadMembers(chatId, 1, new ComposeRefreshHolder(fragment) {

                        @Override
                        public void onError(ApiResult error) {
                            if (error.message != null) {
                                try {
                                    // The error message is parsed as a JSON object and a missing
                                    // "code" yields -1, so only an explicit 403 leads to removal;
                                    // text that does not parse only has its stack trace printed.
                                    JSONObject j = new JSONObject(error.message);
                                    int code = j.has("code") ? j.getInt("code") : -1;
                                    // The chatroom removed is the manager's current one, not
                                    // necessarily chatId, and the screen update is queued with
                                    // zero delay after it.
                                    if (code == 403) {
                                        // access denied: drop the current chatroom
                                        ChatroomManager.getInstance(BaseFragment.accountId).removeChatroom(ChatroomManager.getInstance(BaseFragment.accountId).currentChatroomId, false);
                                        AppUtils.runDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (fragment.getView() != null) {
                                                    fragment.updateContent();

                                                }
                                            }
                                        }, 0);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onChatroomChanged(ChatroomModel c, boolean loadMsg) {
                            // Stale callbacks are dropped: work runs only while the view exists
                            // and the manager's current chatroom is still chatId.
                            if (fragment.getView() != null && ChatroomManager.getInstance(BaseFragment.accountId).currentChatroomId == chatId) {
                                final ChatMemberHolder holder = ChatMemberHolder.getInstance(BaseFragment.accountId);
                                AppExecutors.globalTaskQueue.postDelayed(new ChatInfoLoader(holder), 0L);
                                AppExecutors.globalTaskQueue.postDelayed(new MemberLoader(holder), 0L);

                                fragment.getHandler().post(new ChatroomUpdateRunnable(this, c));
                                // When loadMsg is set, history is fetched one second later only if
                                // the list is scrolled to the end; otherwise ComposeErrorRunnable
                                // runs instead.
                                if (loadMsg) {
                                    if (MessageController.getInstance(BaseFragment.accountId).getScrollPosition() == ScrollPosition.END)
                                        fragment.getHandler().postDelayed(new ChatHistoryTask(this, joinTime), 1000);
                                    else
                                        AppUtils.runDelayed(new ComposeErrorRunnable(this), 0);
                                }
                                fragment.refreshChat();
                                // Channels and groups pass the chatroom id itself as the third
                                // argument, with true; other chats pass the chatroom's lastSeenId,
                                // with false; both are narrowed from long to int, so values
                                // outside int range wrap.
                                if (ChatroomManager.getInstance(BaseFragment.accountId).currentChatroom.isChannel || ChatroomManager.getInstance(BaseFragment.accountId).currentChatroom.isGroup)
                                    MessageController.getInstance(BaseFragment.accountId).sendSeenStatus(ChatroomManager.getInstance(BaseFragment.accountId).currentChatroomId, MessageController.getInstance(BaseFragment.accountId).latestMessageId, (int) ChatroomManager.getInstance(BaseFragment.accountId).currentChatroomId, true);
                                else
                                    MessageController.getInstance(BaseFragment.accountId).sendSeenStatus(ChatroomManager.getInstance(BaseFragment.accountId).currentChatroomId, MessageController.getInstance(BaseFragment.accountId).latestMessageId, (int) ChatroomManager.getInstance(BaseFragment.accountId).currentChatroom.lastSeenId, false);

                            }
                        }

                        @Override
                        public void onNewMessage(ChatroomModel chatroom, MessageModel msg, boolean first, boolean last, boolean empty) {
                            // Incoming messages are forwarded unchanged, together with this
                            // callback, to ChatMessageUtils.sendMessage.
                            ChatMessageUtils.sendMessage(this, chatroom, msg, first, last, empty);
                        }
                    });
                }
            }, 1000);
        }
    }
}
