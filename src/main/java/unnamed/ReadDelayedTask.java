/*
 * Runnable that stores a subscription manager, a list's layout manager, the list and a chatroom.
 * When run, it passes only the list to SubscriptionManager.releaseView, so each run acts on the
 * one list it was built with.
 */
package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.model.ChatroomModel;

/**
 * Detaches the mark-on-scroll listener from a list while the connection is down; the next
 * markReadOnScroll attaches it again.
 */
public final class ReadDelayedTask implements Runnable {
    public final SubscriptionManager subscriptionManager;
    public final LinearLayoutManager layoutManager;
    public final RecyclerView recyclerView;
    public final ChatroomModel chatroom;

    public ReadDelayedTask(SubscriptionManager subscriptionManager, LinearLayoutManager layoutManager, RecyclerView recyclerView, ChatroomModel chatroom) {
        this.subscriptionManager = subscriptionManager;
        this.layoutManager = layoutManager;
        this.recyclerView = recyclerView;
        this.chatroom = chatroom;
    }

    @Override
    public void run() {
        subscriptionManager.releaseView(recyclerView);
    }
}
