/*
 * Holds a two-way mapping between integer ids and string keys. A task's key is its url, directory
 * and file name concatenated with no separator.
 */
package unnamed;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import java.util.HashMap;

public class TaskKeyIndex {
    @NonNull
    public final SparseArray<String> idToKey;
    @NonNull
    public final HashMap<String, Integer> keyToId;

    public TaskKeyIndex() {
        this.keyToId = new HashMap<>();
        this.idToKey = new SparseArray<>();
    }

    public String buildKey(@NonNull DownloadTask task) {
        return task.url + task.directory + task.fileInfo.filename;
    }
}
