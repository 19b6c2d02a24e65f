/*
 * Shared, stateless runnable that reconnects the account held in BaseFragment.accountId, reading
 * the id each time it runs rather than when it is created.
 */
package unnamed;

public final class ReconnectTask implements Runnable {
    public static final ReconnectTask INSTANCE = new ReconnectTask();

    @Override
    public void run() {
        int accountId = BaseFragment.accountId;
        ConnectionManager.getInstance(accountId).reconnect(AccountSession.getInstance(accountId).getUserId());
    }
}
