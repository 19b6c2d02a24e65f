/*
 * Keeps one manager per account in a three-slot array, so only account ids 0 to 2 are valid and
 * others throw ArrayIndexOutOfBoundsException. It tracks subscribed usernames in a synchronized
 * list without duplicates and starts SubscriptionTask work for subscribe and unsubscribe. The
 * read-marking methods post refresh tasks onto a RecyclerView, and releaseView removes what they
 * attached.
 */
package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.app.CheckForeground;
import com.pelbenix.messenger.model.ChatroomModel;

import java.util.List;

public class SubscriptionManager {

    public static volatile SubscriptionManager[] instances = new SubscriptionManager[3];
    public static Runnable pendingRunnable;

    public int accountId;

    /**
     * The slot is read once without the lock and again inside the class lock before a new instance
     * is created and stored.
     */
    public static SubscriptionManager getInstance(int accountId) {
        SubscriptionManager instance = instances[accountId];
        if (instance == null) {
            synchronized (SubscriptionManager.class) {
                instance = instances[accountId];
                if (instance == null) {
                    instance = new SubscriptionManager(accountId);
                    instances[accountId] = instance;
                }
            }
        }
        return instance;
    }

    public SubscriptionManager(int accountId) {
        this.accountId = accountId;
    }

    public List<String> subscriptions = StringHelpers.synchronizedArrayList();

    //Subscribe user without duplicate
    public void subscribe(String username) {
        // Skips when disconnected or when the name is the current user's; the subscribe task
        // starts only while the app is in the foreground, but the name is recorded in the list
        // either way.
        if (!isConnected()) return;
        if (isCurrentUser(username)) return;

        if (CheckForeground.getInstance().isInForeground()) {
            new SubscriptionTask(accountId, "com.pelbenix.messenger.task.Subscribe.SUB", username);
            int size = subscriptions.size();
        }
        synchronized (subscriptions) {
            if (!subscriptions.contains(username))
                subscriptions.add(username);
        }
    }

    public void subscribeOnline() {
        if (!isConnected()) return;

        // Starts the online subscription task each time it is called while connected, with no
        // duplicate tracking.
        new SubscriptionTask("com.pelbenix.messenger.task.Subscribe.ONLNNE");
        if (AccountSession.getInstance(accountId).isGapBuild())
            AppUtils.logDebug("applicationOpen()",0);
    }

    /**
     * Removes the name locally without starting an unsubscribe task.
     */
    public void removeSubscription(String username) {
        if (isCurrentUser(username)) return;

        if (subscriptions.contains(username)) {
            subscriptions.remove(username);
            int size = subscriptions.size();
        }
    }

    public final boolean isConnected() {
        return ConnectionState.CONNECTED == ConnectionManager.getInstance(accountId).getConnectionState(AccountSession.getInstance(accountId).getUserId());
    }

    // A null name or a missing user id is treated like the current user, so it is skipped.
    public final boolean isCurrentUser(String username) {
        // The name comparison ignores case.
        if (username != null && AccountSession.getInstance(accountId).getUserId() != -2)
            return username.equalsIgnoreCase(AppUtils.getUserNameById(AccountSession.getInstance(accountId).getUserId()));
        return true;

    }

    /**
     * Returns early for a null view or layout manager or when not connected; otherwise posts a
     * refresh task 100 ms later. The first call on a view also attaches a listener that re-runs
     * this method whenever scrolling comes to rest.
     */
    public void markReadOnScroll(RecyclerView recyclerView, LinearLayoutManager layoutManager, ChatroomModel chatroomModel) {
        if (recyclerView == null) return;
        if (layoutManager == null) return;
        if (ConnectionManager.getInstance(accountId).getConnectionState(AccountSession.getInstance(accountId).getUserId()) != ConnectionState.CONNECTED)
            return;

        recyclerView.postDelayed(new ChatroomRefreshTask(this, layoutManager, recyclerView, chatroomModel), 100L);

        // The tag marks a view that already has the scroll listener attached
        if (recyclerView.getTag() == null) {
            // releaseView clears this tag, so a later call on the same view attaches a fresh
            // listener.
            recyclerView.setTag(true);
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (recyclerView != null && newState == RecyclerView.SCROLL_STATE_IDLE) {
                        try {
                            markReadOnScroll(recyclerView, layoutManager, chatroomModel);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }

    }

    /**
     * Removes every pending callback on the view's handler, clears child-attach and scroll
     * listeners, stops scrolling and resets the tag, undoing markReadOnScroll.
     */
    public void releaseView(RecyclerView recyclerView) {
        if (recyclerView != null) {
            if (recyclerView.getHandler() != null)
                recyclerView.getHandler().removeCallbacksAndMessages(null);
            recyclerView.clearOnChildAttachStateChangeListeners();
            recyclerView.stopScroll();
            recyclerView.stopNestedScroll();
            recyclerView.clearOnScrollListeners();
            recyclerView.setTag(null);

        }
    }

    /**
     * Unlike markReadOnScroll it does not check the connection and attaches no listener; the task
     * runs once, 50 ms later.
     */
    public void markReadDelayed(RecyclerView recyclerView, LinearLayoutManager layoutManager, ChatroomModel chatroomModel) {
        if (recyclerView == null) return;
        if (layoutManager == null) return;

        recyclerView.postDelayed(new ReadDelayedTask(this, layoutManager, recyclerView, chatroomModel), 50);
    }

    //Unsubscribe user without duplicate
    public void unsubscribe(String username) {
        if (isCurrentUser(username)) return;

        // The check, the UNSUB task and the removal run under the list's lock, so a name not in
        // the list starts no task.
        synchronized (subscriptions) {
            if (subscriptions.contains(username)) {
                new SubscriptionTask(accountId, "com.pelbenix.messenger.task.Subscribe.UNSUB", username);
                subscriptions.remove(username);
                int size = subscriptions.size();
            }
        }
    }
}
