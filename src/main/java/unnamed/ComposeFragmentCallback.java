/*
 * Handles the outcome of an MQTT action for the compose screen. On failure, it takes the current
 * chatroom id for the active account and calls updateBlockByUid on that account's ChatBlacklist,
 * creating the ChatBlacklist first if it does not exist yet. On start, it posts ComposeStartTask
 * to the UI thread.
 */
package unnamed;

import com.pelbenix.messenger.activity.ComposeFragment;

public class ComposeFragmentCallback extends DefaultSuccessCallback {

    public final ComposeFragment fragment;

    public ComposeFragmentCallback(ComposeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(MqttActionToken call, Throwable error) {
        // ChatBlacklist keeps one instance per account, stored at the account id's index. An id
        // outside the array's range throws, and the catch below handles it.
        ChatBlacklist[] instances = ChatBlacklist.instances;
        try {
            if (ChatroomManager.getInstance(BaseFragment.accountId).currentChatroomId > 0) {
                int accountId = BaseFragment.accountId;
                ChatBlacklist blacklist = instances[accountId];
                if (blacklist == null) {
                    // Double-checked locking on ChatBlacklist.class means two threads that both
                    // see an empty slot still end up sharing a single instance.
                    synchronized (ChatBlacklist.class) {
                        blacklist = instances[accountId];
                        if (blacklist == null) {
                            blacklist = new ChatBlacklist(accountId);
                            instances[accountId] = blacklist;
                        }
                    }
                }
                // The chatroom id is read again here and not kept from the check above, so the
                // value passed is whatever is current at this moment.
                blacklist.updateBlockByUid(ChatroomManager.getInstance(BaseFragment.accountId).currentChatroomId, false, false, null);
            } else {
                int accountId = BaseFragment.accountId;
                ChatBlacklist blacklist = instances[accountId];
                if (blacklist == null) {
                    synchronized (ChatBlacklist.class) {
                        blacklist = instances[accountId];
                        if (blacklist == null) {
                            blacklist = new ChatBlacklist(accountId);
                            instances[accountId] = blacklist;
                        }
                    }
                }
                blacklist.updateBlockByUid(ChatroomManager.getInstance(BaseFragment.accountId).currentChatroomId, false, false, null);
            }
        } catch (Exception e) {
            // Any failure, including a missing slot or a failing update, is printed and swallowed,
            // so onFailure never throws.
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        // A delay of 0 queues the task to run on the UI thread as soon as possible.
        AppUtils.runOnUiThread(ComposeStartTask.INSTANCE, 0L);
    }
}
