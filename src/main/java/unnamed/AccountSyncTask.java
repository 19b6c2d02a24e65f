/*
 * Runnable that gets the account's user id from its session and starts that same account's
 * connection with it.
 */
package unnamed;

public final class AccountSyncTask implements Runnable {
    public final int accountId;

    public AccountSyncTask(int accountId) {
        this.accountId = accountId;
    }

    @Override
    public final void run() {
        ConnectionManager.getInstance(this.accountId).connect(AccountSession.getInstance(this.accountId).getUserId());
    }
}
