/*
 * Contract for stored downloads of type T. It covers single and batch writes, lookups by id, file,
 * group or pending state, a cleanup pass and a listener slot, and close releases the store.
 */
package unnamed;

import java.io.Closeable;
import java.util.List;

/**
 * Stored downloads: queries, inserts, updates and deletes, with a listener told of changes.
 */
public interface DownloadDatabase<T> extends Closeable {
    interface Listener<T> {
        void onChanged(T downloadInfo);
    }

    PairValue<T, Boolean> insert(T info);

    void delete(T info);

    void deleteList(List<? extends T> list);

    void update(T info);

    void updatePartial(T info);

    void updateList(List<? extends T> list);

    List<T> get();

    T get(int id);

    List<T> getByIds(List<Integer> ids);

    T getByFile(String file);

    List<T> getByGroup(int group);

    List<T> getPendingSorted(SortOrder order);

    long getPendingCount(boolean includeAdded);

    void sanitize();

    T newDownloadInfo();

    LogSink getLogSink();

    Listener<T> getListener();

    void setListener(Listener<T> listener);
}
