/*
 * Resolves which server each account should connect to, then starts the connection for that
 * account. fetchServerAddress makes a blocking request and reads data.server_address and the
 * optional data.protocol from the reply. It stores the address in the account session and passes
 * the protocol to handleStep(2). That step configures ConnectionManager and calls connect on the
 * connection thread's handler. handleStep(3) instead schedules a DelayedConnectTask on the main
 * handler with exponential backoff.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.pelbenix.messenger.app.SmsApp;

import org.json.JSONObject;

public class AccountConnector {
    /**
     * One slot for each account index from 0 to 2; getInstance with index 3 or higher throws
     * ArrayIndexOutOfBoundsException.
     */
    public static volatile AccountConnector[] instances = new AccountConnector[3];
    public int accountId;

    public AccountConnector(int accountId) {
        this.accountId = accountId;
    }

    public final void fetchServerAddress() throws Throwable {
        String path = new StringBuilder().
                append(ApiConfig.BASE_URL).
                append("/user/getServerAddress.json").
                toString();
        // Thrown only when the request reports an exception or returns an empty body; malformed
        // JSON surfaces as a JSONException instead.
        Exception ex = new Exception("CouldNotConnect");
        HttpRequest request = new HttpRequest(accountId);
        ApiResult response = request.fetchSync(path,
                0, null);
        String json = response.message;
        if (response.exception == null && !TextUtils.isEmpty(json)) {
            JSONObject serverInfo = new JSONObject(json)
                    .getJSONObject("data");
            String address = serverInfo.getString("server_address");
            // A missing or JSON-null "protocol" falls back to "mqtt", so setUseMqtt below gets
            // true.
            String transport = serverInfo.has("protocol") && !serverInfo
                    .isNull("protocol") ? serverInfo.getString("protocol")
                    : "mqtt";
            // An empty address leaves the session's previous address in place, but the connect
            // step below still runs.
            if (!TextUtils.isEmpty(address))
                AccountSession.getInstance(accountId)
                        .setMqttServerAddress(address);
            Bundle info = new Bundle();
            info.putString("data", transport);
            handleStep(2, info);
        } else
            throw ex;
    }

    public void handleStep(int action, Bundle bundle) {
        switch (action) {
            case 2: {
                String transport = bundle.getString("data");
                // Errors while setting the transport are only logged, so connect is still
                // attempted.
                try {
                    ConnectionManager.getInstance(accountId)
                            .setUseMqtt(transport.equalsIgnoreCase
                                    ("mqtt"));
                    ConnectionManager.getInstance(accountId)
                            .setTransportMode(TransportMode.SERVER_CHOOSE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ConnectionManager.getInstance(accountId).connect(
                        AppExecutors.connectionThread.getHandler(),
                        AccountSession.getInstance(accountId).getUserId(),
                        ContactsController.getInstance(accountId).getCurrentUser(),
                        AccountSession.getInstance(accountId).getAuthToken(), true
                );
                break;
            }
            case 3: {
                // The attempt count grows by one and the delay is 2^(rc-1) seconds with no upper
                // cap: data 0 gives rc 1 and 1000 ms, data 2 gives rc 3 and 4000 ms; max(0, …)
                // keeps the exponent at 0 for data -1.
                int rc = bundle.getInt("data") + 1;
                long delay = (long) java.lang.Math.pow(2.0,
                        java.lang.Math.max(0, rc - 1)) * 1000L;
                SmsApp.mainHandler.postDelayed(new DelayedConnectTask(this, rc),
                        delay);
                break;
            }
        }
    }

    public static AccountConnector getInstance(int accountId) {
        AccountConnector connector = instances[accountId];
        if (connector == null) {
            // The slot is read again inside the lock, so two threads that both saw null still
            // create only one connector.
            synchronized (AccountConnector.class) {
                connector = instances[accountId];
                if (connector == null) {
                    connector = new AccountConnector(accountId);
                    instances[accountId] = connector;
                }
            }
        }
        return connector;
    }
}
