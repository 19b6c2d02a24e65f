/*
 * Acts as the factory for its own TransferQueue, passing itself in when the queue field is built.
 * It also defines the QueueItem entries that queue holds, each identified by an int id and
 * refreshed from a TransferInfo.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.concurrent.atomic.AtomicLong;

public class QueueHost implements TransferQueue.Factory<QueueHost.QueueItem> {
    public final TransferQueue<QueueItem> queue =
            new TransferQueue<>(this);
    public Listener listener;

    public interface Listener {
    }

    public static class QueueItem implements TransferQueue.Identifiable {
        public final int id;
        public int totalCount;
        public long totalSize;
        public final AtomicLong lastPosition = new AtomicLong();
        public Boolean cachedFlag, startedFlag;
        public volatile Boolean completedFlag;

        public QueueItem(int objectId) {
            id = objectId;
        }

        /**
         * Count, size and position are overwritten on every call, but the three flags are filled
         * only while null. A first update at position 0 sets startedFlag to false, and it stays
         * false on later updates even after the position grows.
         */
        public void updateFrom(@NonNull TransferInfo transferInfo) {
            this.totalCount = transferInfo.getCount();
            this.totalSize = transferInfo.getSize();
            this.lastPosition.set(transferInfo.getPosition());

            if (cachedFlag == null)
                cachedFlag = Boolean.FALSE;
            if (startedFlag == null)
                startedFlag = lastPosition.get() > 0;
            if (completedFlag == null)
                completedFlag = Boolean.TRUE;
        }

        @Override
        public int getId() {
            return id;
        }
    }
}
