package unnamed;

/** The password page's retry after a failed load: clears the pending mark and loads again. */
public final class PasswordPageRetryRunnable implements Runnable {
    public final PasswordSettingsPage page;

    public PasswordPageRetryRunnable(PasswordSettingsPage page) {
        this.page = page;
    }

    @Override
    public void run() {
        page.pendingRetry = null;
        page.loadUserInfo(false);
    }
}
