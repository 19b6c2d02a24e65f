package unnamed;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Keeps queue items by task id. The first item created sits in a volatile field, and later ones go
 * into a SparseArray; both are guarded by this object's lock. create always builds a
 * QueueHost.QueueItem and casts it to T. get checks the first slot before the array.
 */
public class TransferQueue<T extends TransferQueue.Identifiable> {
    public interface Identifiable {
        int getId();
    }

    public interface Factory<T extends Identifiable> {
    }

    public final Factory<T> factory;

    public final SparseArray<T> entries = new SparseArray<>();
    public volatile T first;

    public TransferQueue(Factory<T> factory) {
        this.factory = factory;
    }

    /**
     * 将该 info对应的 QueueItem放入 QueueHost的对列中
     */
    @NonNull
    public T create(@NonNull DownloadTask task, @Nullable TransferInfo
            info) {
        final int id = task.taskId;
        T item = null;

        item = (T) new QueueHost.QueueItem(id);

        synchronized (this) {
            if (first == null) {
                first = item;
            } else {
                entries.put(id, item);
            }
        }

        return item;
    }

    /**
     * 从 对列中 获取 该 task 对应的 QueueItem对象
     */
    @Nullable
    public T get(@NonNull DownloadTask task, @Nullable TransferInfo
            info) {
        final int id = task.taskId;

        T result = null;

        synchronized (this) {
            if (first != null && first.getId() == id) {
                result = first;
            }
        }

        if (result == null) {
            synchronized (this) {
                // Items after the first are held only here; an id that was never created returns
                // null.
                return entries.get(id);
            }
        }

        return result;
    }
}
