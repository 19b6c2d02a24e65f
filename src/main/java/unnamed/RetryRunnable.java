/*
 * Connects the account at index with its session's user id, then calls scheduleReset with index +
 * 1; for example index 0 connects account 0 and passes 1.
 */
package unnamed;

public final class RetryRunnable implements Runnable {
    public final int index;

    public RetryRunnable(int index) {
        this.index = index;
    }

    @Override
    public final void run() {
        int index = this.index;
        ConnectionManager.getInstance(index).connect(AccountSession.getInstance(index).getUserId());
        AccountSession.scheduleReset(index + 1);
    }
}
