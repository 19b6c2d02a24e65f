/*
 * Keeps download listeners, registered under an id, as weak references in fetchListeners.
 * mainListener is the single listener whose every callback fans out to the registered listeners of
 * all ids. addListener and removeListener edit the sets under lock. dispatch copies the live
 * listeners under the lock and calls them after releasing it, so callbacks run without the lock
 * held and may add or remove listeners. Listeners that have been garbage collected are pruned
 * whenever dispatch or removeListener walks a set.
 */
package unnamed;

import android.os.Handler;

import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2core.DownloadBlock;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds the listeners of one namespace and hands every download event to each of them on the
 * engine's thread that raised it (the app's listener looks messages up off the main thread); every
 * read or write of the lists holds lock.
 */
public final class ListenerCoordinator {
    public final String namespace;
    public final DownloadObserverCache groupInfoProvider;
    public final DownloadProvider downloadProvider;
    public final Handler uiHandler;
    /**
     * Guards fetchListeners; every method that touches the listener sets synchronizes on it.
     */
    public final Object lock = new Object();
    /**
     * LinkedHashMap and LinkedHashSet keep insertion order, so listeners are called by the order
     * their id was first added, then by their own add order.
     */
    public final Map<Integer, Set<WeakReference<FetchRequestOptions>>> fetchListeners = new LinkedHashMap<>();
    public final Map<Integer, Set<WeakReference<Object>>> fetchGroupListeners = new LinkedHashMap<>();
    public final List<Object> notificationManagers = new ArrayList<>();
    public final Map<Integer, List<WeakReference<Object>>> downloadsObservers = new LinkedHashMap<>();
    /**
     * The download is passed on to each listener but does not narrow the recipients: dispatch
     * calls the listeners of every id.
     */
    public final FetchRequestOptions mainListener = new FetchRequestOptions() {
        @Override
        public void onAdded(Download download) {
            dispatch(download, listener -> listener.onAdded(download));
        }

        @Override
        public void onQueued(Download download) {
            dispatch(download, listener -> listener.onQueued(download));
        }

        @Override
        public void onWaitingNetwork(Download download, boolean isOffline) {
            dispatch(download, listener -> listener.onWaitingNetwork(download, isOffline));
        }

        @Override
        public void onCompleted(Download download) {
            dispatch(download, listener -> listener.onCompleted(download));
        }

        @Override
        public void onError(Download download, DownloadEvent error, Throwable throwable) {
            dispatch(download, listener -> listener.onError(download, error, throwable));
        }

        @Override
        public void onDownloadBlockUpdated(Download download, DownloadBlock downloadBlock, int totalBlocks) {
            dispatch(download, listener -> listener.onDownloadBlockUpdated(download, downloadBlock, totalBlocks));
        }

        @Override
        public void onStarted(Download download, List<DownloadBlock> downloadBlocks, int totalBlocks) {
            dispatch(download, listener -> listener.onStarted(download, downloadBlocks, totalBlocks));
        }

        @Override
        public void onProgress(Download download, long etaInMilliSeconds, long downloadedBytesPerSecond) {
            dispatch(download, listener -> listener.onProgress(download, etaInMilliSeconds, downloadedBytesPerSecond));
        }

        @Override
        public void onPaused(Download download) {
            dispatch(download, listener -> listener.onPaused(download));
        }

        @Override
        public void onResumed(Download download) {
            dispatch(download, listener -> listener.onResumed(download));
        }

        @Override
        public void onCancelled(Download download) {
            dispatch(download, listener -> listener.onCancelled(download));
        }

        @Override
        public void onRemoved(Download download) {
            dispatch(download, listener -> listener.onRemoved(download));
        }

        @Override
        public void onDeleted(Download download) {
            dispatch(download, listener -> listener.onDeleted(download));
        }
    };

    public ListenerCoordinator(String namespace, DownloadObserverCache groupInfoProvider, DownloadProvider downloadProvider, Handler uiHandler) {
        this.namespace = namespace;
        this.groupInfoProvider = groupInfoProvider;
        this.downloadProvider = downloadProvider;
        this.uiHandler = uiHandler;
    }

    /**
     * Only a weak reference is kept, so the caller must keep the listener reachable; otherwise it
     * silently stops getting events.
     */
    public void addListener(int id, FetchRequestOptions listener) {
        synchronized (lock) {
            // The set for an id is created on first add and stays in the map even after all its
            // listeners are removed.
            Set<WeakReference<FetchRequestOptions>> set = fetchListeners.get(id);
            if (set == null) {
                set = new LinkedHashSet<>();
                fetchListeners.put(id, set);
            }
            // Every add makes a new WeakReference, and WeakReference compares by identity. Adding
            // the same listener twice therefore stores two entries, and the listener is then
            // called twice per event.
            set.add(new WeakReference<>(listener));
        }
    }

    public void removeListener(int id, FetchRequestOptions listener) {
        synchronized (lock) {
            Set<WeakReference<FetchRequestOptions>> set = fetchListeners.get(id);
            if (set != null) {
                // Walks the set rather than calling remove, because each stored reference is its
                // own wrapper object and would not match a new one.
                Iterator<WeakReference<FetchRequestOptions>> iterator = set.iterator();
                while (iterator.hasNext()) {
                    FetchRequestOptions current = iterator.next().get();
                    // Also drops references whose listener was collected, so a removal cleans up
                    // that id's set as well.
                    if (current == null || current == listener) {
                        iterator.remove();
                    }
                }
            }
        }
    }

    private interface Call {
        void on(FetchRequestOptions listener);
    }

    private void dispatch(Download download, Call call) {
        // Snapshot of strong references taken under the lock; holding them also keeps these
        // listeners from being collected during the dispatch.
        List<FetchRequestOptions> listeners = new ArrayList<>();
        synchronized (lock) {
            for (Set<WeakReference<FetchRequestOptions>> set : fetchListeners.values()) {
                Iterator<WeakReference<FetchRequestOptions>> iterator = set.iterator();
                while (iterator.hasNext()) {
                    FetchRequestOptions listener = iterator.next().get();
                    // A cleared reference means its listener was collected, so the entry is
                    // removed during the same walk.
                    if (listener == null) {
                        iterator.remove();
                    } else {
                        listeners.add(listener);
                    }
                }
            }
        }
        // Calls run outside the lock, so a listener that registers or unregisters during a
        // callback does not change this event's recipients.
        for (FetchRequestOptions listener : listeners) {
            call.on(listener);
        }
    }
}
