package unnamed;

/**
 * Runs the delayed reconnect of one account slot, which schedules the next slot; it stops past
 * the last of the three slots.
 */
public final class AccountResetTask implements Runnable {
    public final int accountIndex;

    public AccountResetTask(int accountIndex) {
        this.accountIndex = accountIndex;
    }

    @Override
    public void run() {
        if (accountIndex < 3 && AccountSession.getInstance(accountIndex).isLoggedIn()) {
            new RetryRunnable(accountIndex).run();
        } else if (accountIndex < 3) {
            new AccountResetTask(accountIndex + 1).run();
        }
    }
}
