/*
 * Mirrors channel activity onto a companion channel named by adding "/one" to the channel name, on
 * a transport that must be a DownloadManager3. Scheduling, removal and clearing of a channel are
 * repeated on its companion, which is backed by an HttpDataSource built from the connection and
 * type registry. Storable transfers are expanded into keyed transfers, each stamped with a per-key
 * epoch, a rising sequence number and the session id, then queued on the companion. The counters
 * map is the state linking those stamps across calls, and disabling sync resets it.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class ChannelMessageCache extends NoOpTransportListener {

    /**
     * Companion suffix; names already ending in it are skipped by the channel handlers, so a
     * companion never gets a companion of its own.
     */
    private static final String SUFFIX = "/one";
    public final SyncListeners transport;
    public final SyncStore typeRegistry;
    public final DataSource dataSource;
    public final UUID sessionId;
    /**
     * One epoch string and counter for each KeyedTransfer key seen since the last reset.
     */
    public final Map<String, SequenceEntry> counters = new HashMap<>();

    public ChannelMessageCache(@NonNull SyncListeners transport,
                               @NonNull SyncStore typeRegistry, @NonNull HttpConnection connection,
                               @NonNull UUID sessionId) {
        DataSource dataSource = new HttpDataSource(connection, typeRegistry);
        this.transport = transport;
        this.typeRegistry = typeRegistry;
        this.sessionId = sessionId;
        this.dataSource = dataSource;
    }

    public static String appendOneSuffix(@NonNull String channelName) {
        return StringHelpers.concatTwo(channelName, SUFFIX);
    }

    /**
     * Storable means not already a KeyedTransfer and holding at least one entry.
     */
    public static boolean isStorable(@NonNull Transfer transfer) {
        return !(transfer instanceof KeyedTransfer) && !transfer.getEntries().isEmpty();
    }

    @Override
    public void scheduleUpload(@NonNull String channelName,
                               SyncListeners.ResultCallback callback,
                               long opt) {
        if (channelName.endsWith(SUFFIX)) {
            return;
        }
        // The casts on transport throw ClassCastException unless it is a DownloadManager3.
        String cacheName = appendOneSuffix(channelName);
        ((DownloadManager3) transport).addTopic(cacheName, 50, opt, 2, dataSource, callback);
    }

    @Override
    public void onRetryCount(@NonNull Transfer transfer, @NonNull String channelName,
                             int retryCount) {
        // Keyed or empty transfers are neither expanded nor queued.
        if (!isStorable(transfer)) {
            return;
        }

        Collection<KeyedTransfer> transmissions;
        try {
            // Expansion uses the handler registered for the transfer's type; an
            // IllegalArgumentException drops the whole transfer without queuing any part.
            transmissions = typeRegistry.types.get(transfer.getType()).expand(transfer);
        } catch (IllegalArgumentException e) {
            e.getMessage();
            return;
        }

        for (KeyedTransfer t : transmissions) {
            t.retryCount = (long) retryCount;

            // assign a per-key epoch and the next sequence number within it
            SequenceEntry ce = counters.get(t.key);
            // The first transfer for a key starts a random epoch with count 0, so it gets sequence
            // 1 and the next gets 2; counts carry across calls until the map is cleared.
            if (ce == null) {
                ce = new SequenceEntry(UUID.randomUUID().toString());
                counters.put(t.key, ce);
            }
            // Epoch, sequence and session id are written into each transfer's own metadata info
            // object.
            SessionInfo info = t.metadata.info;
            info.epoch = ce.uuid;
            ce.count = ce.count + 1;
            info.sequence = ce.count;
            info.installId = sessionId;
        }

        // Every expansion is stamped before the first is enqueued, and each goes to the companion
        // with the same retryCount.
        String cacheName = appendOneSuffix(channelName);
        for (KeyedTransfer t : transmissions) {
            ((DownloadManager3) transport).enqueue(t, cacheName, retryCount);
        }
    }

    @Override
    public void onTopicRemoved(@NonNull String channelName) {
        if (channelName.endsWith(SUFFIX)) {
            return;
        }

        String cacheName = appendOneSuffix(channelName);
        ((DownloadManager3) transport).removeTopic(cacheName);
    }

    @Override
    public void onTopicCleared(@NonNull String channelName) {
        if (channelName.endsWith(SUFFIX)) {
            return;
        }

        String cacheName = appendOneSuffix(channelName);
        ((DownloadManager3) transport).clearTopic(cacheName);
    }

    @Override
    public boolean isPending(@NonNull Transfer transfer) {
        return isStorable(transfer);
    }

    @Override
    public void setSyncEnabled(boolean isEnabled) {
        // Turning sync off forgets every epoch and count, so the next transfer for any key starts
        // a new epoch at sequence 1; turning it on changes nothing.
        if (!isEnabled) {
            counters.clear();
        }
    }

    /**
     * Mutable counter paired with a fixed epoch string for one key.
     */
    public static class SequenceEntry {

        public final String uuid;
        public long count;

        public SequenceEntry(String uuid) {
            this.uuid = uuid;
        }
    }
}
