/*
 * After a disconnect request succeeds, marks the account's connection as DISCONNECTED for the
 * current user. It then connects again on the connection queue's handler, passing the user id, the
 * current contact and the auth token. A failed request is ignored.
 */
package unnamed;

public class DisconnectCallback implements RequestListener {
    public final UpdatePresenter owner;

    public DisconnectCallback(UpdatePresenter updatePresenter) {
        this.owner = updatePresenter;
    }

    @Override
    public void onSuccess(MqttActionToken request2) {
        ConnectionManager.getInstance(this.owner.accountId).setStatus(ConnectionState.DISCONNECTED, AccountSession.getInstance(this.owner.accountId).getUserId());
        ConnectionManager connectionManager = ConnectionManager.getInstance(this.owner.accountId);
        ConnectionManager.getInstance(this.owner.accountId);
        ConnectionManager.getInstance(this.owner.accountId);
        // Connects only after the DISCONNECTED status has been set above.
        connectionManager.connect(AppExecutors.connectionQueue.handler, AccountSession.getInstance(this.owner.accountId).getUserId(), ContactsController.getInstance(this.owner.accountId).getCurrentUser(), AccountSession.getInstance(this.owner.accountId).getAuthToken(), true);
    }

    @Override
    public void onFailure(MqttActionToken request2, Throwable t) {
    }
}
