/*
 * An in-memory CacheStore whose methods all lock on the instance, so its maps and sets change
 * together. open takes a stable id from getSlot and stores a new TransferInfo under it; writeChunk
 * moves a chunk's offset and marks the id as downloading; notifyFailure ends that mark and drops
 * the entry only on completion. File names are kept by url apart from the entries, so remove
 * leaves them in place.
 */
package unnamed;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Keeps the transfer state of downloads in memory for the life of the process: ids per task,
 * the byte ranges fetched and the file names servers gave.
 */
public class MemoryCacheStore implements CacheStore {
    public final SparseArray<TransferInfo> infos = new SparseArray<>();
    /**
     * Ids by url-and-file key; no method here removes a key, so a task keeps its id after remove.
     */
    public final Map<String, Integer> ids = new HashMap<>();
    public final Map<String, String> filenames = new HashMap<>();
    public final Set<Integer> downloading = new HashSet<>();
    public int nextId = 1;

    @Override
    public synchronized boolean commit(@NonNull TransferInfo info) {
        // Replaces any entry with the same id; the file name is stored only when the info has one,
        // so a null never erases a known name.
        infos.put(info.id, info);
        if (info.filename != null) {
            filenames.put(info.url, info.filename);
        }
        return true;
    }

    @Nullable
    @Override
    public synchronized TransferInfo get(int id) {
        return infos.get(id);
    }

    @Nullable
    @Override
    public synchronized TransferInfo getEntry(int id) {
        return infos.get(id);
    }

    @Nullable
    @Override
    public synchronized String resolvePath(String url) {
        return filenames.get(url);
    }

    @Nullable
    @Override
    public synchronized TransferInfo replace(@NonNull DownloadTask task, @NonNull TransferInfo info) {
        return null;
    }

    @NonNull
    @Override
    public synchronized TransferInfo open(@NonNull DownloadTask task) {
        int id = getSlot(task);
        // With no target file the name is null; the put overwrites any earlier entry under this
        // id.
        TransferInfo info = new TransferInfo(id, task.url, null, task.getFile() == null ? null : task.getFile().getName());
        infos.put(id, info);
        return info;
    }

    /**
     * The same url and target file always get the same id.
     */
    @Override
    public synchronized int getSlot(@NonNull DownloadTask task) {
        // Example: url "a" with no file gives the key "a|null"; the first call takes id 1 and
        // leaves nextId at 2, and a later call with the same pair finds the key and returns 1
        // again.
        String key = task.url + "|" + task.getFile();
        Integer id = ids.get(key);
        if (id == null) {
            id = nextId++;
            ids.put(key, id);
        }
        return id;
    }

    @Override
    public synchronized boolean contains(int id) {
        return infos.get(id) != null;
    }

    @Override
    public synchronized void remove(int id) {
        infos.remove(id);
        downloading.remove(id);
    }

    @Override
    public synchronized boolean isDownloading(int id) {
        return downloading.contains(id);
    }

    @Override
    public synchronized void cancel(int id) {
        downloading.remove(id);
    }

    @Override
    public synchronized boolean isOpen(int id) {
        // Reads the same set as isDownloading: true from the first written chunk until cancel,
        // remove or notifyFailure.
        return downloading.contains(id);
    }

    @Override
    public synchronized void writeChunk(@NonNull TransferInfo info, int chunk, long offset) {
        // The offset is added to the chunk's current offset, not stored in its place.
        info.chunks.get(chunk).currentOffset.addAndGet(offset);
        downloading.add(info.id);
    }

    /**
     * A completed download forgets its ranges; any other end keeps them for a resume.
     */
    @Override
    public synchronized void notifyFailure(int id, @NonNull TransferStatus status, @Nullable Exception e) {
        downloading.remove(id);
        if (status == TransferStatus.COMPLETED) {
            infos.remove(id);
        }
    }

    @Override
    public synchronized boolean isEmpty() {
        return infos.size() == 0;
    }
}
