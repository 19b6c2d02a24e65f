/*
 * For a logged-in account, refreshes all its chatrooms and then connects it under the session's
 * user id; an account that is not logged in is left alone.
 */
package unnamed;

public final class AccountStartTask implements Runnable {
    public final int accountId;

    public AccountStartTask(int accountId) {
        this.accountId = accountId;
    }

    @Override
    public void run() {
        AccountSession session = AccountSession.getInstance(accountId);
        if (session.isLoggedIn()) {
            ChatroomManager.getInstance(accountId).refreshAllChatrooms();
            ConnectionManager.getInstance(accountId).connect(session.getUserId());
        }
    }
}
