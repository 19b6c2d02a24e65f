/*
 * Runnable that, when run, posts a RefreshTask built from the same subscription manager, layout
 * manager, list and chat room to the background executor with no delay, so the refresh runs there
 * rather than on the thread that ran this task.
 */
package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.model.ChatroomModel;

public final class ChatroomRefreshTask implements Runnable {
    public final SubscriptionManager subscriptionManager;
    public final LinearLayoutManager layoutManager;
    public final RecyclerView recyclerView;
    public final ChatroomModel chatroom;

    public ChatroomRefreshTask(SubscriptionManager subscriptionManager, LinearLayoutManager linearLayoutManager, RecyclerView recyclerView, ChatroomModel chatroomModel) {
        this.subscriptionManager = subscriptionManager;
        this.layoutManager = linearLayoutManager;
        this.recyclerView = recyclerView;
        this.chatroom = chatroomModel;
    }

    @Override
    public final void run() {
        AppExecutors.backgroundExecutor.postDelayed(new
                RefreshTask(this.subscriptionManager, this.layoutManager, this.recyclerView, this.chatroom), 0L);
    }
}
