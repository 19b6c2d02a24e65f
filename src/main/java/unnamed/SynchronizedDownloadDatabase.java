/*
 * Wraps another DownloadDatabase so that its calls run one at a time. Each operation takes the
 * private lock before calling the delegate. Methods that return a value read it inside the lock
 * and return it after release. The lock covers only the call itself, and whatever the delegate
 * returns is handed back unchanged. getLogSink and newDownloadInfo do not take the lock.
 */
package unnamed;

import com.tonyodev.fetch2.database.DownloadInfo;

import java.io.IOException;
import java.util.List;

public final class SynchronizedDownloadDatabase implements DownloadDatabase<DownloadInfo> {

    public final DownloadDatabase<DownloadInfo> delegate;
    public final LogSink tracker;
    /**
     * The monitor is a private object rather than this, so outside code that synchronizes on the
     * wrapper cannot block these calls.
     */
    public final Object lock;

    public SynchronizedDownloadDatabase(DownloadDatabase<DownloadInfo> delegate) {
        this.delegate = delegate;
        // Read once here, so getLogSink keeps returning this sink even if the delegate's changes
        // later.
        this.tracker = delegate.getLogSink();
        this.lock = new Object();
    }

    @Override
    public void delete(DownloadInfo info) {
        synchronized (lock) {
            delegate.delete(info);
        }
    }

    @Override
    public void sanitize() {
        synchronized (lock) {
            delegate.sanitize();
        }
    }

    @Override
    public LogSink getLogSink() {
        return tracker;
    }

    @Override
    public void update(DownloadInfo info) {
        synchronized (lock) {
            delegate.update(info);
        }
    }

    @Override
    public void updatePartial(DownloadInfo info) {
        synchronized (lock) {
            delegate.updatePartial(info);
        }
    }

    @Override
    public List<DownloadInfo> getPendingSorted(SortOrder order) {
        List<DownloadInfo> list;
        synchronized (lock) {
            list = delegate.getPendingSorted(order);
        }
        return list;
    }

    @Override
    public PairValue<DownloadInfo, Boolean> insert(DownloadInfo info) {
        PairValue<DownloadInfo, Boolean> result;
        synchronized (lock) {
            result = delegate.insert(info);
        }
        return result;
    }

    @Override
    public List<DownloadInfo> getByGroup(int group) {
        List<DownloadInfo> list;
        synchronized (lock) {
            list = delegate.getByGroup(group);
        }
        return list;
    }

    @Override
    public List<DownloadInfo> getByIds(List<Integer> ids) {
        List<DownloadInfo> list;
        synchronized (lock) {
            list = delegate.getByIds(ids);
        }
        return list;
    }

    @Override
    public void deleteList(List<? extends DownloadInfo> list) {
        synchronized (lock) {
            delegate.deleteList(list);
        }
    }

    /**
     * close waits for any call holding the lock to finish before the delegate is closed.
     */
    @Override
    public void close() throws IOException {
        synchronized (lock) {
            delegate.close();
        }
    }

    /**
     * Setting and reading the listener use the same lock, so a listener change cannot interleave
     * with an update or insert in progress.
     */
    @Override
    public void setListener(DownloadDatabase.Listener<DownloadInfo> listener) {
        synchronized (lock) {
            delegate.setListener(listener);
        }
    }

    @Override
    public void updateList(List<? extends DownloadInfo> list) {
        synchronized (lock) {
            delegate.updateList(list);
        }
    }

    @Override
    public List<DownloadInfo> get() {
        List<DownloadInfo> list;
        synchronized (lock) {
            list = delegate.get();
        }
        return list;
    }

    @Override
    public long getPendingCount(boolean includeAdded) {
        long count;
        synchronized (lock) {
            count = delegate.getPendingCount(includeAdded);
        }
        return count;
    }

    @Override
    public DownloadDatabase.Listener<DownloadInfo> getListener() {
        DownloadDatabase.Listener<DownloadInfo> listener;
        synchronized (lock) {
            listener = delegate.getListener();
        }
        return listener;
    }

    @Override
    public DownloadInfo getByFile(String file) {
        DownloadInfo info;
        synchronized (lock) {
            info = delegate.getByFile(file);
        }
        return info;
    }

    /**
     * Not locked: this call can run on the delegate while another thread holds the lock.
     */
    @Override
    public DownloadInfo newDownloadInfo() {
        return delegate.newDownloadInfo();
    }

    @Override
    public DownloadInfo get(int index) {
        DownloadInfo info;
        synchronized (lock) {
            info = delegate.get(index);
        }
        return info;
    }
}
