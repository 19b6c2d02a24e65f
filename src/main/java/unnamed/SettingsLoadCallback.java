/*
 * Request listener that ignores failures and, on success, connects the owning presenter's account
 * through its ConnectionManager. It passes the connection queue's handler, the session user id,
 * the current contact user and the auth token, with the final flag true.
 */
package unnamed;

public class SettingsLoadCallback implements RequestListener {
   public final UpdatePresenter owner;

   public SettingsLoadCallback(UpdatePresenter owner) {
      this.owner = owner;
   }

   @Override
   public void onFailure(MqttActionToken request, Throwable throwable) {
   }

   @Override
   public void onSuccess(MqttActionToken request) {
      ConnectionManager connectionManager = ConnectionManager.getInstance(this.owner.accountId);
      ConnectionManager.getInstance(this.owner.accountId);
      ConnectionManager.getInstance(this.owner.accountId);
      connectionManager.connect(AppExecutors.connectionQueue.handler, AccountSession.getInstance(this.owner.accountId).getUserId(), ContactsController.getInstance(this.owner.accountId).getCurrentUser(), AccountSession.getInstance(this.owner.accountId).getAuthToken(), true);
   }
}
