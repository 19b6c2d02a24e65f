/*
 * Declares the storage contract for transfer records keyed by an integer id. It covers opening a
 * record for a DownloadTask, committing or replacing it, recording a chunk's offset, reporting a
 * failure status, and asking whether an id is stored, open or downloading. commit, open and
 * writeChunk may throw IOException.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

public interface CacheStore {
    boolean commit(@NonNull TransferInfo info) throws IOException;
    @Nullable TransferInfo get(int id);
    @Nullable TransferInfo getEntry(int id);
    @Nullable String resolvePath(String taskOutputPath);
    @Nullable TransferInfo replace(@NonNull DownloadTask task, @NonNull TransferInfo info);
    @NonNull TransferInfo open(@NonNull DownloadTask task) throws IOException;
    int getSlot(@NonNull DownloadTask task);
    boolean contains(int id);
    void remove(int id);
    boolean isDownloading(int id);
    void cancel(int id);
    boolean isOpen(int id);
    void writeChunk(@NonNull TransferInfo info, int chunk, long offset) throws IOException;
    void notifyFailure(int id, @NonNull TransferStatus status, @Nullable Exception e);
    boolean isEmpty();
}
