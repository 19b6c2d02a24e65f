package unnamed;

import android.os.Bundle;

/**
 * One attempt to fetch the server address and connect; a failure schedules the next attempt
 * through handleStep(3), which backs off by the attempt count.
 */
public final class DelayedConnectTask implements Runnable {
    public final AccountConnector connector;
    public final int attempt;

    public DelayedConnectTask(AccountConnector connector, int attempt) {
        this.connector = connector;
        this.attempt = attempt;
    }

    @Override
    public void run() {
        try {
            connector.fetchServerAddress();
        } catch (Throwable t) {
            Bundle bundle = new Bundle();
            bundle.putInt("data", attempt);
            connector.handleStep(3, bundle);
        }
    }
}
