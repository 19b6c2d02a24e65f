package unnamed;

import android.os.Bundle;

/**
 * Asks the server for the MQTT address; a failure schedules the next try with backoff.
 */
public final class AccountConnectorTask implements Runnable {
    public final AccountConnector connector;
    public final int retryCount;

    public AccountConnectorTask(AccountConnector connector, int retryCount) {
        this.connector = connector;
        this.retryCount = retryCount;
    }

    @Override
    public void run() {
        try {
            connector.fetchServerAddress();
        } catch (Throwable t) {
            Bundle bundle = new Bundle();
            bundle.putInt("data", retryCount);
            connector.handleStep(3, bundle);
        }
    }
}
