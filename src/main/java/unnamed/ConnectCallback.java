/*
 * Reacts to the outcome of an MQTT connect attempt for one account and connection id, driving that
 * account's ConnectionManager. On success it marks the connection connected and resets the shared
 * attempt counter. It then either resumes pending work or resets group-import state and requests a
 * sync, depending on whether the broker resumed a session. On failure it picks a retry strategy
 * from the attempt counter and the exception type, reconnecting through
 * AppExecutors.connectionQueue with the stored host and serverInfo. The counter lives in
 * ConnectionManager, so both success and the retry branches here change it.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;

import com.pelbenix.messenger.app.SmsApp;

import java.net.SocketTimeoutException;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;

import org.eclipse.paho.client.mqttv3.MqttSecurityException;

public class ConnectCallback implements RequestListener {
    public String host;
    public int accountId;
    public UserContact serverInfo;
    public boolean forceReconnect;
    public int connectionId;

    public ConnectCallback(int accountId, int connectionId, String host, UserContact serverInfo, boolean forceReconnect) {
        this.accountId = accountId;
        this.host = host;
        this.connectionId = connectionId;
        this.serverInfo = serverInfo;
        this.forceReconnect = forceReconnect;

    }

    @Override
    public void onSuccess(MqttActionToken request) {
        // Failures here are swallowed so that the status update below still runs.
        try {
            AccountPreferences.getInstance(this.accountId).setAfterLogin(false);
            AppExecutors.connectionQueue.clearQueue();
        } catch (Exception exp) {
            exp.toString();
        }

        // Status is keyed by the connection that ConnectionManager returns for this connectionId.
        ConnectionManager.getInstance(this.accountId).updateStatus(ConnectionManager.getInstance(this.accountId).getConnectionId(this.connectionId), ConnectionState.CONNECTED);
        // Resetting the counter makes the next failure start the retry escalation from zero.
        ConnectionManager.getInstance(this.accountId).attempts = 0;


        // Only a MqttActionAdapter.Token whose session was resumed takes this path; any other
        // request type, or a fresh session, goes to the else branch.
        if (request instanceof MqttActionAdapter.Token && ((MqttActionAdapter.Token) request).token.getSessionPresent()) {
            try {
                final Intent intent = new Intent();
                intent.setAction("MQTTISCONNECT");
                // Broadcast with action MQTTISCONNECT; errors are ignored so the steps below still
                // run.
                SmsApp.appContext.sendBroadcast(intent);
            } catch (Exception exp) {
                exp.toString();
            }
            try {
                PendingCommandStore store = PendingCommandStore.getInstance(this.accountId);
                ChatCommandSender.getInstance(store.accountId);
                // The account's stored commands are replayed on the command queue with no delay.
                AppExecutors.commandQueue.postDelayed(new PendingCommandRunnable(store), 0);
            } catch (Exception exp) {
            }
            try {
                PrefsManager.getInstance().getString("FCM_TOKEN", "");
            } catch (Exception e) {
                Object logger = AppUtils.logger;
                e.toString();
            }
            SmsApp.instance.reloadAccounts();
        } else {
                // A fresh session clears the group-import flags, storing FORCE_GROUP_IMPORTED as
                // false, before requesting a sync for the account.
                PrefsManager.getInstance().getBoolean("FORCE_GROUP_IMPORTED", false);
                AccountPreferences.getInstance(this.accountId).setGroupImported(false);
                AccountPreferences.getInstance(this.accountId).setImportGroupFinishWithFailure(false);
                PrefsManager.getInstance().put("FORCE_GROUP_IMPORTED", Boolean.FALSE);
                AppUtils.requestSync(this.accountId, false, 0, 0, true);
        }
    }


    @Override
    public void onFailure(MqttActionToken request, Throwable exception) {
        String log = "ConnectionImqttActionlistener : onFailure -> getRunCount : "
                + ConnectionManager.getInstance(this.accountId).attempts + " Exception : " + exception;
        String message = exception == null ? "" : exception.toString();
        // With no MQTT server address in the session, a connector task is queued in addition to
        // whichever retry branch below runs.
        if (TextUtils.isEmpty(AccountSession.getInstance(this.accountId).getMqttServerAddress())) {
            AccountConnector connector = AccountConnector.getInstance(this.accountId);
            AppExecutors.connectionQueue.postDelayed(new AccountConnectorTask(connector, 0), 0);
        }
        // This is checked before the exception type, so once more than five failures are counted,
        // every exception takes this path. Starting from 0, six counted failures raise the counter
        // to 6, and the seventh resets it to 0, switches to SERVER_CHOOSE and reconnects.
        if (ConnectionManager.getInstance(this.accountId).attempts > 5) {
            ConnectionManager.getInstance(this.accountId).attempts = 0;
            ConnectionManager.getInstance(this.accountId).setTransportMode(TransportMode.SERVER_CHOOSE);

            try {
                // The old connection is dropped only when its id is non-null and non-empty.
                if (ConnectionManager.getInstance(this.accountId).getConnectionId(this.connectionId) != null &&
                        !ConnectionManager.getInstance(this.accountId).getConnectionId(this.connectionId).isEmpty()) {
                    ConnectionManager.getInstance(this.accountId).disconnect(this.connectionId);
                }


            } catch (Exception exception12) {
                exception12.printStackTrace();
            }

            try {
                ConnectionManager.getInstance(this.accountId).connect(AppExecutors.connectionQueue.handler, this.connectionId, this.serverInfo, this.host, true);
            } catch (Exception exception13) {
                exception13.printStackTrace();
            }

        } else if (exception != null && (exception instanceof SSLException || exception instanceof SocketTimeoutException || exception instanceof SSLHandshakeException)) {
            // TLS errors and socket timeouts count as an attempt, force the WSS transport and
            // rebuild the client before reconnecting.
            try {
                ConnectionManager.getInstance(this.accountId).addAttempts(1);

                ConnectionManager.getInstance(this.accountId).setTransportMode(TransportMode.FORCE_WSS);

                ConnectionManager.getInstance(this.accountId).recreateClient(this.connectionId, ConnectionManager.getInstance(this.accountId).getConnectionId(this.connectionId));
                ConnectionManager.getInstance(this.accountId).connect(AppExecutors.connectionQueue.handler, this.connectionId, this.serverInfo, this.host, true);

            } catch (Exception exception1) {
                exception1.toString();
                exception1.printStackTrace();
            }

        } else if (exception != null && exception instanceof ClientException && exception.getCause() != null && exception.getCause() instanceof SSLHandshakeException) {
            // A ClientException caused by a TLS handshake failure gets the same handling as the
            // branch above.
            try {
                ConnectionManager.getInstance(accountId).addAttempts(1);

                ConnectionManager.getInstance(accountId).setTransportMode(TransportMode.FORCE_WSS);

                ConnectionManager.getInstance(accountId).recreateClient(connectionId, ConnectionManager.getInstance(accountId).getConnectionId(connectionId));
                ConnectionManager.getInstance(accountId).connect(AppExecutors.connectionQueue.handler, connectionId, serverInfo, host, true);

            } catch (Exception exception12222) {
                exception12222.toString();
                exception12222.printStackTrace();
            }
        } else if (exception != null && exception instanceof MqttSecurityException && ((MqttSecurityException) exception).getReasonCode() == 4) {
            try {
                // An MqttSecurityException with reason code 4 closes the connection with no
                // reconnect, and the attempt counter is left unchanged.
                ConnectionManager.getInstance(accountId).disconnectWithTimeout(ConnectionManager.getInstance(accountId).getConnectionId(connectionId), 100, 1000, true, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {

                // Any other failure counts as an attempt, marks the connection disconnected and
                // reconnects without changing the transport mode.
                ConnectionManager.getInstance(accountId).addAttempts(1);

                ConnectionManager.getInstance(accountId).updateStatus(ConnectionManager.getInstance(accountId).getConnectionId(connectionId), ConnectionState.DISCONNECTED);
                ConnectionManager.getInstance(accountId).connect(AppExecutors.connectionQueue.handler, connectionId, serverInfo, host, true);
            } catch (Exception ef) {
                Object logger = AppUtils.logger;
            }
        }
    }
}
