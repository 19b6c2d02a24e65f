package unnamed;

import com.pelbenix.messenger.app.SmsApp;

/** Tells the account's screens about its connection after an MQTT event; action 2 is a lost connection. */
public final class AccountRunnable implements Runnable {
    public static final int ACTION_CONNECTION_LOST = 2;

    public final int accountId;
    public final Object data;
    public final int action;

    public AccountRunnable(int accountId, Object data, int action) {
        this.accountId = accountId;
        this.data = data;
        this.action = action;
    }

    @Override
    public void run() {
        if (action == ACTION_CONNECTION_LOST) {
            SmsApp.postEventIfActive(accountId, new ConnectionEvent(accountId, ConnectionState.DISCONNECTED));
        }
    }
}
