/*
 * Shared runnable that, when run, syncs the current chatroom of the active account through its
 * syncer.
 */
package unnamed;

import com.pelbenix.messenger.activity.ComposeFragment;

import org.json.JSONException;

public final class SyncOnStartTask implements Runnable {
    public static final SyncOnStartTask INSTANCE;

    static {
        INSTANCE = new SyncOnStartTask();
    }

    @Override
    public final void run() {
        String tag = ComposeFragment.TAG;
        try {
            // A JSONException from the sync is printed rather than thrown, so the thread running
            // the task carries on.
            ChatroomManager.getInstance(BaseFragment.accountId).currentChatroom.syncer.sync(BaseFragment.accountId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
