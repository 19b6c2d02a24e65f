/*
 * Loads count chatroom ids from offset into ChatroomManager's list for one chatroom, sorts that
 * list with ChatroomOrderComparator and posts a ValueHolder carrying how many ids were added when
 * countAdded is set, else 0.
 */
package unnamed;

import com.pelbenix.messenger.app.SmsApp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ReloadAndSortTask implements Runnable {
    public final boolean countAdded;
    public final int count;
    public final ChatroomManager chatroomManager;
    public final long chatroomId;
    public final int offset;

    @Override // java.lang.Runnable
    public final void run() {
        ChatroomManager chatroomManager = this.chatroomManager;
        long chatroomId = this.chatroomId;
        try {
            // An empty list is replaced with a fresh ArrayList in chatroomIdsMap before loading.
            if (chatroomManager.getChatroomIds(chatroomId).isEmpty()) {
                chatroomManager.chatroomIdsMap.put(chatroomId, new ArrayList<>());
            }
            int added;
            // The added count is the size change across the load: 20 ids before and 30 after gives
            // 10.
            if (countAdded) {
                int size = chatroomManager.getChatroomIds(chatroomId).size();
                chatroomManager.loadChatroomIds(offset, count, chatroomId);
                added = chatroomManager.getChatroomIds(chatroomId).size() - size;
            } else {
                chatroomManager.loadChatroomIds(offset, count, chatroomId);
                added = 0;
            }
            List<Long> list = chatroomManager.getChatroomIds(chatroomId);
            // Sorting holds the list's lock, so code synchronizing on the same list never sees it
            // mid-sort.
            synchronized (list) {
                Collections.sort(list, new ChatroomOrderComparator(chatroomManager));
            }
            SmsApp.postEventIfActive(chatroomManager.accountId, new ValueHolder(false, added));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ReloadAndSortTask(ChatroomManager chatroomManager, long chatroomId, boolean countAdded, int offset, int count) {
        this.chatroomManager = chatroomManager;
        this.chatroomId = chatroomId;
        this.countAdded = countAdded;
        this.offset = offset;
        this.count = count;
    }
}
