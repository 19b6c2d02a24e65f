/*
 * Re-queues the account's stored pending commands after asking the server which of their groups
 * still exist. It reads the command list from ChatDatabase once and gathers the distinct positive
 * timestamp values, which are used here as group keys. It then sends one blocking group request
 * per key through ApiClient. Commands whose key got a 401, or whose uri is empty, are removed
 * through the owning PendingCommandStore. The rest get a SingletonSuccessCallback in the store's
 * pendingCommands map and a ChatActionJob on the account's default JobManager queue.
 */
package unnamed;

import android.util.Log;

import com.birbit.android.jobqueue.JobManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public final class RestoreJobsTask implements Runnable {
    /**
     * Supplies the account id, the pendingCommands map and removeCommand, all of which run reads
     * or changes.
     */
    public final PendingCommandStore owner;

    public RestoreJobsTask(PendingCommandStore pendingCommandStore) {
        this.owner = pendingCommandStore;
    }

    @Override
    public final void run() {
        // Any other exception, such as a failed network call, ends the whole pass and is logged.
        // Commands not yet handled stay as they were.
        try {
            PendingCommandStore store = this.owner;
            ChatDatabase databaseHandler = ChatDatabase.getInstance(store.accountId);
            Preconditions2.checkNotNullExpressionValue(databaseHandler, "DBHandler.getInstance(currentAccount)");
            // The same list object is walked twice: once to collect group keys and once to act on
            // each command.
            ArrayList<FileEntry> items = databaseHandler.getPendingCommands();
            ApiClient apiClient = new ApiClient(store.accountId);
            // Used as a set, so only the keys matter. Example: timestamps 5, 5, 0 and -3 leave
            // only {5}, so group 5 is requested once.
            HashMap<Long, Boolean> groupIds = new HashMap<Long, Boolean>();
            Iterator<FileEntry> itemIterator = items.iterator();
            while (true) {
                boolean hasNextItem = itemIterator.hasNext();
                if (!hasNextItem) {
                    break;
                }

                FileEntry item = itemIterator.next();
                Preconditions2.checkNotNullExpressionValue(item, "item");
                // Zero and negative values never cause a request. Zero is added to the known
                // groups later, and negatives are passed over in the last loop.
                if (item.timestamp > 0 && !groupIds.containsKey(item.timestamp)) {
                    groupIds.put(item.timestamp, Boolean.TRUE);
                }
            }
            // groups the server still knows about; 0 is always kept
            HashMap<Long, Boolean> existingGroupIds = new HashMap<Long, Boolean>();
            Iterator<Map.Entry<Long, Boolean>> groupIterator = groupIds.entrySet().iterator();
            while (true) {
                boolean hasNextGroup = groupIterator.hasNext();
                if (!hasNextGroup) {
                    break;
                }
                Map.Entry<Long, Boolean> group = groupIterator.next();
                // Only a 401 marks the group as gone. Any other response code keeps that group's
                // commands.
                if (apiClient.fetchSync(ApiConfig.baseUrl + "/group/" + group.getKey() + ".json?get_users=0", 0, null).code != 401) {
                    existingGroupIds.put(group.getKey(), Boolean.TRUE);
                }
            }
            // Added after the request loop, so commands with timestamp 0 are never removed for
            // lack of a group and need no request.
            existingGroupIds.put(0L, Boolean.TRUE);
            Iterator<FileEntry> commandIterator = items.iterator();
            while (true) {
                boolean hasNextCommand = commandIterator.hasNext();
                if (!hasNextCommand) {
                    break;
                }
                FileEntry command = commandIterator.next();
                Preconditions2.checkNotNullExpressionValue(command, "item");
                long timestamp = command.timestamp;
                // Commands with a negative timestamp fall through this check, so they are neither
                // removed nor queued.
                if (timestamp >= 0) {
                    if (!existingGroupIds.containsKey(command.timestamp)) {
                        String identifier = command.identifier;
                        Preconditions2.checkNotNullExpressionValue(identifier, "item.identifier");
                        // The server answered 401 for this group, so the command is deleted from
                        // the store.
                        store.removeCommand(identifier);
                    } else {
                        String uri = command.uri;
                        boolean uriEmpty = true;
                        // A null uri and an empty uri are treated alike.
                        if (uri != null && uri.length() != 0) {
                            uriEmpty = false;
                        }
                        if (!uriEmpty) {
                            // The path is parsed as JSON and must contain a "type" string; a
                            // command that does not is logged and skipped.
                            JSONObject jSONObject;
                            String type;
                            try {
                                jSONObject = new JSONObject(command.path);
                                type = jSONObject.getString("type");
                            } catch (Exception e) {
                                Log.e("RestoreJobsTask", "Cannot read pending command " + command.identifier, e);
                                continue;
                            }
                            Map map = store.pendingCommands;
                            String identifier = command.identifier;
                            Preconditions2.checkNotNullExpressionValue(identifier, "item.identifier");
                            // The callback is stored under the same identifier that is passed to
                            // the job below. Map.put replaces any entry already kept for that
                            // identifier.
                            map.put(identifier, new SingletonSuccessCallback(store.accountId, command.identifier));
                            // Looks up the provider twice: once to get the manager and once to
                            // read its default queue name.
                            JobManager jobManager = JobManagerProvider.getInstance(store.accountId).getJobManager(JobManagerProvider.getInstance(store.accountId).defaultQueue);
                            Preconditions2.checkNotNull(jobManager);
                            // addJobInBackground queues without waiting for the job. The raw path
                            // string, not the parsed JSONObject, goes to the job along with the
                            // type read above.
                            jobManager.addJobInBackground(new ChatActionJob(store.accountId, command.path, command.uri, type, 0L, command.identifier));
                        } else {
                            String identifier = command.identifier;
                            Preconditions2.checkNotNullExpressionValue(identifier, "item.identifier");
                            // With no uri, the command is removed instead of being queued.
                            store.removeCommand(identifier);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e("RestoreJobsTask", "Restoring pending commands failed", e);
        }
    }
}
