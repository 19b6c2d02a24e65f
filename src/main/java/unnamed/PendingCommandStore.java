/*
 * Keeps one store per account index, mapping command identifiers to their callbacks, and can
 * mirror each command as a row in that account's pending_command table. addCommand records the
 * callback in memory at once and, when persist is set, queues the database insert on the storage
 * queue. removeCommand drops the map entry and deletes matching rows right away on the caller's
 * thread. hasCommand consults only the in-memory map.
 */
package unnamed;

import android.content.ContentValues;

import java.util.HashMap;

public final class PendingCommandStore {
    /**
     * Three slots, one per account index; an index outside 0 to 2 throws
     * ArrayIndexOutOfBoundsException.
     */
    public static volatile PendingCommandStore[] instances = new PendingCommandStore[3];

    /**
     * Double-checked creation: the slot is read again under the class lock, so two threads racing
     * on an empty slot end up sharing one store.
     */
    public static PendingCommandStore getInstance(int index) {
        PendingCommandStore instance = instances[index];
        if (instance == null) {
            synchronized (PendingCommandStore.class) {
                instance = instances[index];
                if (instance == null) {
                    instance = new PendingCommandStore(index);
                    instances[index] = instance;
                }
            }
        }
        return instance;
    }
    /**
     * Written directly by addCommand and removeCommand; the storage-queue task touches only the
     * database.
     */
    public final HashMap<String, BaseListener> pendingCommands = new HashMap<>();
    public int accountId;

    public PendingCommandStore(final int currentAccount) {
        this.accountId = currentAccount;
    }

    public final boolean hasCommand(final String identifier) {
        Preconditions2.checkNotNullParameter(identifier, "identifier");
        return this.pendingCommands.containsKey(identifier);
    }

    public final void removeCommand(final String identifier) {
        Preconditions2.checkNotNullParameter(identifier, "identifier");
        // An empty identifier does nothing: neither the map nor the table is touched.
        if (identifier.length() == 0) {
        } else {
            if (this.pendingCommands.containsKey(identifier)) {
                this.pendingCommands.remove(identifier);
            }
            ChatDatabase database = ChatDatabase.getInstance(this.accountId);
            // A delete that throws is logged rather than mistaken for a delete that matched zero
            // rows; the caller's step goes on, as the command is already out of memory.
            long rowCount = -1L;
            try {
                // Deletes every row with this identifier, whatever their count.
                rowCount = database.db.delete("pending_command", "identifier=?", new String[]{identifier});
            } catch (Exception ex) {
                AppUtils.logException(PendingCommandStore.class, "removeCommand " + identifier, ex);
            }
            String.valueOf(rowCount);
        }
    }

    public final void addCommand(final String identifier, final String data, final long groupId, final String topic, final boolean persist, final SingletonSuccessCallback delegate) {
        Preconditions2.checkNotNullParameter(identifier, "identifier");
        Preconditions2.checkNotNullParameter(data, "data");
        Preconditions2.checkNotNullParameter(topic, "topic");
        Preconditions2.checkNotNullParameter(delegate, "delegate");
        // The callback is stamped with its own identifier before it is stored; a second add with
        // the same identifier replaces the earlier callback in the map.
        delegate.text = identifier;
        this.pendingCommands.put(identifier, delegate);
        if (persist) {
            // The map entry exists at once, while the row is written later on the storage queue
            // with zero delay.
            AppExecutors.storageQueue.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    ChatDatabase database = ChatDatabase.getInstance(PendingCommandStore.this.accountId);
                    String rowIdentifier = identifier;
                    String rowData = data;
                    long rowGroupId = groupId;
                    String rowTopic = topic;
                    // An insert failure is swallowed, so the command then lives only in memory.
                    try {
                        ContentValues values = new ContentValues();
                        values.put("identifier", rowIdentifier);
                        values.put("data", rowData);
                        values.put("groupId", rowGroupId);
                        values.put("topic", rowTopic);
                        database.db.insert("pending_command", (String) null, values);
                    } catch (Exception ex) {
                        ex.toString();
                    }
                    PendingCommandStore.this.getClass();
                }
            }, 0L);
        }
    }
}
