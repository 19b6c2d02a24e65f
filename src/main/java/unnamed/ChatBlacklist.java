package unnamed;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Per-account block list: a set for membership checks plus a list copy rebuilt from it for
 * display.
 */
public final class ChatBlacklist {

    /**
     * Indexed by account slot; three slots are allocated.
     */
    public static volatile ChatBlacklist[] instances = new ChatBlacklist[3];

    public static ChatBlacklist getInstance(int index) {
        ChatBlacklist instance = instances[index];
        if (instance == null) {
            synchronized (ChatBlacklist.class) {
                instance = instances[index];
                if (instance == null) {
                    instance = new ChatBlacklist(index);
                    instances[index] = instance;
                }
            }
        }
        return instance;
    }
    public HashSet<Integer> blacklist = new HashSet<>();
    /**
     * Derived from blacklist; only refreshBlacklistView writes it, so it is stale until that runs.
     */
    public ArrayList<Integer> blacklistView = new ArrayList<>();
    public int                accountId;


    public ChatBlacklist(int instance) {
        accountId     = instance;
    }


    /**
     * Update Block status in Blacklist
     *
     * @param userId   ID of target user
     * @param block    boolean value.
     * @param remote   whether the change is also sent to the server
     * @param callback notified when the update is done or skipped
     */
    public final void updateBlock(final int userId, final boolean block, final boolean remote,
                                  final SingletonSuccessCallback callback)
    {
        // Non-positive ids and the account's own id are rejected before any database or server
        // work, and the callback gets onStop instead of onStart.
        if (userId <= 0)
        {
            if (callback != null)
            {
                callback.onStop();
            }
            return;
        }
        if (userId == AccountSession.getInstance(accountId).getUserId())
        {
            if (callback != null)
            {
                callback.onStop();
            }
            return;
        }

        // The local database and set are updated in finally, so a failed server send still changes
        // local state and still reports onStart.
        if (remote)
        {
            try
            {
                // a known chatroom is sent as is, otherwise only the user id
                ChatCommandSender.getInstance(accountId).blockUser(
                        ChatroomManager.getInstance(accountId).findChatroomByUserId(userId).userId > 0L
                                ? ChatroomManager.getInstance(accountId).findChatroomByUserId(userId)
                                : Integer.valueOf(userId), block, callback);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            finally
            {
                if (block)
                {
                    // The block count guards against inserting a duplicate row; the set add is
                    // idempotent anyway.
                    if (ChatDatabase.getInstance(accountId).getBlockCount(userId) <= 0)
                    {
                        ChatDatabase.getInstance(accountId).insertBlock(userId);
                        blacklist.add(userId);
                    }
                }
                else
                {
                    if (ChatDatabase.getInstance(accountId).getBlockCount(userId) > 0)
                    {
                        ChatDatabase.getInstance(accountId).removeBlock(userId);
                        if (blacklist.contains(userId))
                        {
                            blacklist.remove(userId);
                        }
                    }
                }
                // Runs even when nothing changed, so the view always matches the set after this
                // call.
                refreshBlacklistView();
                if (callback != null)
                {
                    callback.onStart();
                }
            }
        }
        else
        {
            // Local-only path; same rules as the remote branch without sending anything.
            if (block)
            {
                if (ChatDatabase.getInstance(accountId).getBlockCount(userId) <= 0)
                {
                    ChatDatabase.getInstance(accountId).insertBlock(userId);
                    blacklist.add(userId);
                }
            }
            else
            {
                if (ChatDatabase.getInstance(accountId).getBlockCount(userId) > 0)
                {
                    ChatDatabase.getInstance(accountId).removeBlock(userId);
                    if (blacklist.contains(userId))
                    {
                        blacklist.remove(userId);
                    }
                }
            }
            refreshBlacklistView();
            if (callback != null)
            {
                callback.onStart();
            }
        }

    }

    /**
     * Update Block status in Blacklist
     *
     * @param userId   chatroom key of target user
     * @param block    boolean value.
     * @param remote   whether the change is also sent to the server
     * @param callback gets the server's answer to a remote change
     */
    public final void updateBlockByUid(final long userId, final boolean block, final boolean remote,
                                       final SingletonSuccessCallback callback)
    {
        // Invalid keys only refresh the view; only the server's answer reaches the callback.
        if (userId <= 0)
        {
            refreshBlacklistView();
            return;
        }
        boolean isValid = false;
        try
        {
            // The chatroom is looked up by key, and the block entry is stored under its user's
            // id, as the block list reads it.
            if (ChatroomManager.getInstance(accountId).getChatroom(userId).userId > 0)
            {
                isValid = true;
                if (remote)
                {
                    ChatCommandSender.getInstance(accountId).blockUser(ChatroomManager.getInstance(
                            accountId).getChatroom(userId), block, callback);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // Returning from catch still runs finally, where isValid decides whether local state
            // changes; only the view refresh is guaranteed.
            return;
        }
        finally
        {
            if (isValid)
            {
                if (block)
                {
                    if (ChatDatabase.getInstance(accountId)
                            .getBlockCount((int) ChatroomManager.getInstance(
                                    accountId).getChatroom(userId).userId) <= 0)
                    {
                        ChatDatabase.getInstance(accountId)
                                .insertBlock((int) ChatroomManager.getInstance(
                                        accountId).getChatroom(userId).userId);
                        blacklist.add((int) ChatroomManager.getInstance(
                                accountId).getChatroom(userId).userId);
                    }
                }
                else
                {
                    if (ChatDatabase.getInstance(accountId)
                            .getBlockCount((int) ChatroomManager.getInstance(
                                    accountId).getChatroom(userId).userId) > 0)
                    {
                        ChatDatabase.getInstance(accountId)
                                .removeBlock((int) ChatroomManager.getInstance(
                                        accountId).getChatroom(userId).userId);
                        if (blacklist.contains((int) ChatroomManager.getInstance(
                                accountId).getChatroom(userId).userId))
                        {
                            blacklist.remove((int) ChatroomManager.getInstance(
                                    accountId).getChatroom(userId).userId);
                        }
                    }
                }
            }
            refreshBlacklistView();
        }
    }


    /**
     * Checks a model is blocked or not.
     *
     * @param userId ID of target user
     */
    public final boolean isBlocked(int userId)
    {
        // Reads the in-memory set only, so it reports false until loadBlacklist has filled it.
        return blacklist.contains(userId);
    }


    /**
     * Updates Blacklist View.
     *
     * @return blacklist view.
     */
    public final ArrayList<Integer> refreshBlacklistView()
    {
        // Rebuilt in place, so callers holding the returned list see the new contents; order
        // follows HashSet iteration.
        blacklistView.clear();
        if (blacklist.isEmpty())
        {
            return blacklistView;
        }
        for (Integer i : blacklist)
        {
            blacklistView.add(i);
        }
        return blacklistView;
    }


    /**
     * load blacklist from database
     *
     * @param speed whether to load on the queue instead of the calling thread
     */
    public final void loadBlacklist(boolean speed)
    {
        // Cleared at once, so isBlocked answers false for every user until the reload finishes.
        blacklist.clear();
        if (speed)
        {
            // With speed set, the database read is posted to the main thread with zero delay and
            // runs after this method returns.
            AppUtils.runOnUiThread(new Runnable()
                    {
                        @Override
                        public final void run()
                        {
                            blacklist = ChatDatabase.getInstance(accountId).selectBlacklist();
                            refreshBlacklistView();
                        }
                    }, 0L);
        }
        else
        {
            blacklist = ChatDatabase.getInstance(accountId).selectBlacklist();
            refreshBlacklistView();
        }
    }

}
