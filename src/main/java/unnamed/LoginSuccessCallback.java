/*
 * Reacts to a successful MQTT action for an UpdatePresenter's account by starting a connection.
 */
package unnamed;

public class LoginSuccessCallback implements RequestListener {

    public final UpdatePresenter host;

    public LoginSuccessCallback(UpdatePresenter host) {
        this.host = host;
    }

    @Override
    public void onSuccess(MqttActionToken request) {
        ConnectionManager conn = ConnectionManager.getInstance(host.accountId);

        ConnectionManager.getInstance(host.accountId);
        ConnectionManager.getInstance(host.accountId);
        // The connect call runs on the connection queue's handler and is passed the account's user
        // id, the current contact user, the auth token and true.
        conn.connect(AppExecutors.connectionQueue.handler,
                AccountSession.getInstance(host.accountId).getUserId(),
                ContactsController.getInstance(host.accountId).getCurrentUser(),
                AccountSession.getInstance(host.accountId).getAuthToken(),
                true);
    }

    @Override
    public void onFailure(MqttActionToken request, Throwable t) {

    }
}
