/*
 * Applies a batch of LifecycleTracker changes for a SyncManager. Each primary tracker records an
 * event with the owner's app id and key. Each secondary tracker copies its sessions into the
 * owner's syncStore and is then initialized. When notifyFlag is set, the app ids of both groups
 * are added to the owner's pendingKeys, which are sent as one SyncRequest on the owner's channel
 * if sync is enabled.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public class SyncTask implements Runnable {

    public final Collection primaryItems;
    public final boolean notifyFlag;
    public final Collection secondaryItems;
    public final SyncManager owner;

    public SyncTask(SyncManager owner, Collection primaryItems, Collection secondaryItems, boolean notifyFlag) {
        this.owner = owner;
        this.primaryItems = primaryItems;
        this.secondaryItems = secondaryItems;
        this.notifyFlag = notifyFlag;
    }

    @Override
    public void run() {
        SyncManager owner = this.owner;
        Iterable iterable = primaryItems;
        Iterable iterable2 = secondaryItems;
        boolean flag = notifyFlag;
        Map<String, SyncValue> map; boolean flag1;
        for (Iterator iterator = iterable.iterator(); iterator.hasNext();) {
            LifecycleTracker lifecycletracker = (LifecycleTracker)iterator.next();
            lifecycletracker.recordEvent(owner.appId, owner.appKey);
            lifecycletracker.getClass().getSimpleName();
        }

        // Sync state is read once for the whole loop; the send step below reads it again.
        flag1 = owner.isSyncEnabled();
        SyncValue syncvalue; LifecycleTracker lifecycletracker1; for (Iterator iterator1 = iterable2.iterator(); iterator1.hasNext();) {
            lifecycletracker1 = (LifecycleTracker)iterator1.next();
            map = lifecycletracker1.getSessions();
            if (map != null) {
                Map.Entry entry;
                // Each session entry is copied into the shared store, so a later tracker
                // overwrites an earlier one with the same key.
                for (Iterator iterator3 = map.entrySet().iterator(); iterator3.hasNext(); owner.syncStore.values.put((String)entry.getKey(), (SyncValue)entry.getValue())) {
                    entry = (Map.Entry)iterator3.next();
                }

            }
            // When sync is off, enabled trackers are taken out of the foreground before they are
            // initialized.
            if (!flag1 && lifecycletracker1.isEnabled()) {
                lifecycletracker1.setForeground(false);
            }
            // With notifyFlag set the tracker gets the owner's app id, key and true; otherwise it
            // gets nulls and false.
            if (flag) {
                lifecycletracker1.initialize(owner.context, owner.manager, owner.appId, owner.appKey, true);
                lifecycletracker1.getClass().getSimpleName();
            } else {
                lifecycletracker1.initialize(owner.context, owner.manager, null, null, false);
                lifecycletracker1.getClass().getSimpleName();
            }
        }

        if (flag) {
            for (Iterator iterator2 = iterable.iterator(); iterator2.hasNext();) {
                LifecycleTracker lifecycletracker2 = (LifecycleTracker)iterator2.next();
                owner.pendingKeys.add(lifecycletracker2.getAppId());
            }

            for (Iterator iterator4 = iterable2.iterator(); iterator4.hasNext();) {
                LifecycleTracker lifecycletracker3 = (LifecycleTracker)iterator4.next();
                owner.pendingKeys.add(lifecycletracker3.getAppId());
            }

            // pendingKeys is copied and then cleared before enqueueing, so keys left from earlier
            // runs while sync was off are sent too. When sync is still off, the keys stay for a
            // later run.
            if (!owner.pendingKeys.isEmpty() && owner.isSyncEnabled()) {
                ArrayList arraylist = new ArrayList(owner.pendingKeys);
                owner.pendingKeys.clear();
                SyncRequest syncrequest = new SyncRequest();
                syncrequest.items = arraylist;

                ((SyncChannel) owner.manager).enqueue(syncrequest, "group_core", 1);
            }
        }
    }
}
