/*
 * Asks the subscription manager to subscribe to usernames of one-to-one chats. That is either the
 * one chatroom it was given or, when none was given, each chatroom whose id is the Long tag of a
 * row visible in the list. Groups, channels and chats without a username are skipped.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.model.ChatroomModel;

public final class RefreshTask implements Runnable {
    public final SubscriptionManager subscriptionManager;
    public final LinearLayoutManager layoutManager;
    public final RecyclerView recyclerView;
    public final ChatroomModel chatroom;

    public RefreshTask(SubscriptionManager subscriptionManager, LinearLayoutManager layoutManager, RecyclerView recyclerView, ChatroomModel chatroom) {
        this.subscriptionManager = subscriptionManager;
        this.layoutManager = layoutManager;
        this.recyclerView = recyclerView;
        this.chatroom = chatroom;
    }

    @Override
    public void run() {
        // A given chatroom takes precedence, and in that case the list isn't read at all.
        if (chatroom != null) {
            subscribe(chatroom);
            return;
        }
        // The list is read here, off the main thread, where a layout pass can take a row out from
        // under the read; such a read is dropped, and the next scroll's refresh reads it again.
        try {
            int first = layoutManager.findFirstVisibleItemPosition();
            int last = layoutManager.findLastVisibleItemPosition();
            // When nothing is visible, both positions are -1, so i starts at 0 and the loop runs
            // zero times.
            for (int i = Math.max(first, 0); i <= last; i++) {
                View view = layoutManager.findViewByPosition(i);
                if (view != null && view.getTag() instanceof Long) {
                    // subscribe checks for a null chatroom, so a lookup that finds nothing is
                    // skipped.
                    subscribe(ChatroomManager.getInstance(subscriptionManager.accountId).getChatroom((Long) view.getTag()));
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    private void subscribe(ChatroomModel model) {
        // All four checks must pass; for example, a group that has a username is still skipped.
        if (model != null && !model.isGroup && !model.isChannel && !TextUtils.isEmpty(model.username)) {
            subscriptionManager.subscribe(model.username);
        }
    }
}
