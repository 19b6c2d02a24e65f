package unnamed;

/**
 * Loads a service category once more, without a further retry.
 */
public final class CategoryRetryRunnable implements Runnable {
    public final int accountId;
    public final String category;

    public CategoryRetryRunnable(int accountId, String category) {
        this.accountId = accountId;
        this.category = category;
    }

    @Override
    public void run() {
        ServiceStarter.load(accountId, category, false);
    }
}
