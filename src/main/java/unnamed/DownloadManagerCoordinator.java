/*
 * Tracks the closeable handle of each running download in one namespace by id, guarded by a single
 * lock. Handles are added and removed as downloads start and end. interruptDownload closes one
 * handle and shutdown closes them all; both take the handles out of the map under the lock and
 * close them after releasing it.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The running downloads of one namespace by id, so they can be stopped one by one or all at once.
 */
public final class DownloadManagerCoordinator {
    public final String namespace;
    public final Object lock = new Object();
    /**
     * Insertion order is kept, so shutdown closes handles in the order they were added.
     */
    public final Map<Integer, Closeable> activeDownloads = new LinkedHashMap<>();

    public DownloadManagerCoordinator(String namespace) {
        this.namespace = namespace;
    }

    /**
     * A second add with the same id replaces the earlier handle without closing it.
     */
    public void addDownload(int id, Closeable download) {
        synchronized (lock) {
            activeDownloads.put(id, download);
        }
    }

    public void removeDownload(int id) {
        synchronized (lock) {
            activeDownloads.remove(id);
        }
    }

    /**
     * Returns false when no handle is stored for the id. Otherwise the handle is removed before it
     * is closed, so a close that throws IOException still leaves it gone, and the method reports
     * true.
     */
    public boolean interruptDownload(int id) {
        Closeable download;
        synchronized (lock) {
            download = activeDownloads.remove(id);
        }
        if (download == null) {
            return false;
        }
        try {
            download.close();
        } catch (IOException ignored) {
        }
        return true;
    }

    public void shutdown() {
        Closeable[] downloads;
        synchronized (lock) {
            // Copying and clearing under the lock, then closing outside it, keeps a slow close
            // from blocking adds and removes.
            downloads = activeDownloads.values().toArray(new Closeable[0]);
            activeDownloads.clear();
        }
        for (Closeable download : downloads) {
            try {
                download.close();
            } catch (IOException ignored) {
            }
        }
    }
}
