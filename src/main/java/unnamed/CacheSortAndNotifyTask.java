/*
 * Optionally sorts the current user's chatroom list with ChatroomComparator, then posts a
 * ChatroomsChangedEvent for the account carrying the given time and notify flag. The sort runs
 * while holding the chatroomsByUser lock, so other code synchronizing on that map cannot observe
 * the list mid-sort. Sorting and posting share one try block, so if sorting throws, the exception
 * is caught and no event is posted.
 */
package unnamed;

import com.pelbenix.messenger.app.SmsApp;

import java.util.Collections;

public final class CacheSortAndNotifyTask implements Runnable {
    public final ChatroomManager cache;
    public final boolean notify;
    public final boolean sorted;
    public final long time;

    public CacheSortAndNotifyTask(ChatroomManager chatroomManager, boolean sorted, long time, boolean notify) {
        this.cache = chatroomManager;
        this.sorted = sorted;
        this.time = time;
        this.notify = notify;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ChatroomManager cache = this.cache;
        try {
            if (this.sorted && cache.chatroomsByUser.containsKey(AccountSession.getInstance(cache.accountId).getUserId())) {
                synchronized (cache.chatroomsByUser) {
                    Collections.sort(cache.getChatrooms(AccountSession.getInstance(cache.accountId).getUserId()), new ChatroomComparator(cache));
                }
            }
            SmsApp.postEventIfActive(cache.accountId, new ChatroomsChangedEvent(Long.valueOf(this.time), this.notify));
        } catch (Exception ex) {
            Object logger = ErrorLogger.instance;
        }
    }
}
