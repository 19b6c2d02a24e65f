/*
 * Keeps MQTT connections for one account index, with up to three managers held by getInstance. A
 * connect request goes through tryConnect and connectIfAllowed, which check the account, network,
 * nickname, token and foreground or sync state. It then reaches postConnect, which captures
 * session credentials and hands runConnect to a handler, the connection thread or the calling
 * thread. runConnect closes or keeps the old client, has connectAccount build a fresh Paho client
 * under a new random id, installs listeners and starts an asynchronous connect, or retries a
 * second later. Per-user state lives in clientIds and clients, and every status change goes
 * through updateStatus, which stores the last status in preferences and posts a ConnectionEvent.
 */
package unnamed;

import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;

import com.pelbenix.messenger.app.CheckForeground;
import com.pelbenix.messenger.app.SmsApp;

import java.io.File;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttClientPersistence;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttPersistenceException;
import org.eclipse.paho.client.mqttv3.persist.MqttDefaultFilePersistence;

public class ConnectionManager {
    /**
     * Paho file persistence in a directory named after the account index; every client this
     * manager builds shares it, and tryConnect clears it when the user has no account.
     */
    public MqttClientPersistence store;
    /**
     * Indexed by account index; getInstance accepts only 0, 1 and 2, and any other index throws
     * ArrayIndexOutOfBoundsException.
     */
    public static volatile ConnectionManager[] instances = new ConnectionManager[3];
    /**
     * Maps user id to client id. Disconnect and close put null here rather than removing the key,
     * so a null value means the user has no client. It is read and written under the lock of
     * clients.
     */
    public SparseArray<String> clientIds = new SparseArray<>();
    /**
     * Maps client id to connection. Each of its calls takes the map's own lock, which checkClient,
     * isClientIdle and the writes of a client id with its entry hold as well.
     */
    public Map<String,MqttConnection> clients = Collections.synchronizedMap(new HashMap<>());
    public int accountId;
    /**
     * SecureRandom used only by generateClientId.
     */
    public Random random;
    /**
     * The StopWorker thread; startStopWorker replaces it only once it is no longer alive.
     */
    public Thread workerThread;
    public int attempts = 0;
    /**
     * Guards workerThread in startStopWorker; it is taken with tryLock, so a busy lock skips the
     * start instead of waiting.
     */
    public Lock lock = new ReentrantLock();
    public int timeoutMillis = 60000;
    /**
     * Monitor held by tryConnect, connectIfAllowed, postConnect and connectAccount; Java monitors
     * are reentrant, so the nested calls among them do not block on themselves.
     */
    public Object syncLock = new Object();


    public ConnectionManager(int accountIndex) {
        accountId = accountIndex;
        random = new SecureRandom();
        // Each account index gets its own persistence directory, e.g. index 1 stores under the app
        // files directory followed by the separator and 1, so managers for different indexes keep
        // their persisted state apart.
        store = new MqttDefaultFilePersistence(SmsApp.appContext.getFilesDir().getAbsolutePath() + File.separator + accountId);
    }

    /**
     * Double-checked creation: the unlocked read serves the common case, and the second read
     * inside the class lock stops two threads from each constructing a manager for the same index.
     */
    public static ConnectionManager getInstance(int num) {
        ConnectionManager localInstance = instances[num];
        if (localInstance == null) {
            synchronized (ConnectionManager.class) {
                localInstance = instances[num];
                if (localInstance == null) {
                    instances[num] = localInstance = new ConnectionManager(num);
                }
            }
        }
        return localInstance;
    }

    public final boolean checkClient(String clientId) {
        synchronized (clients) {
            if (!clients.containsKey(clientId))
                return false;
            this.clients.get(clientId);
            if (this.clients.get(clientId).client == null) {
                return false;
            } else {
                return false;
            }
        }
    }


    /**
     * Checks that the user id has an account; if so and the network is up, it goes on with a
     * stop-and-reconnect, and if not it wipes persisted MQTT state and tears the client down.
     */
    public void tryConnect(Handler h,int userId, UserContact userContact, String token, boolean isEndWorker) {
        synchronized (syncLock) {
            if (AccountSession.findAccountIndex(userId) >= 0) {
                if (!AppUtils.isNetworkAvailable(accountId)) {
                    return;
                }
                // The fixed false and true fill isEndWorker and isStopClient, and the caller's
                // isEndWorker flag is passed on as isCheckConnect.
                connectIfAllowed(false, true, h, userId, userContact, token, isEndWorker);
            } else {
                try {
                    // A failure to clear is only logged; the disconnect below still runs.
                    store.clear();
                } catch (MqttPersistenceException e) {
                    e.printStackTrace();
                }
                this.disconnectClient(userId);
            }
        }
    }

    public void connect(Handler h, int userId, UserContact userContact, String token, boolean isEndWorker) {
        tryConnect(h, userId, userContact, token, isEndWorker);
    }

    /**
     * Connects the user's account through the checked path (nickname, network, token, foreground
     * or sync setting) on the connection thread, as a plain reconnect does. Callers ask for it right
     * before they publish, so a live connection is kept: the checked path would close and reopen it
     * in the background and lose the publish.
     */
    public boolean connect(int userId) {
        if (getStatusOf(userId) == ConnectionState.CONNECTED) return true;
        tryConnect(getHandlerBridge().getHandler(), userId, ContactsController.getInstance(accountId).getCurrentUser(),
                AccountSession.getInstance(accountId).getAuthToken(), true);
        // When the bridge's handler is non-null the connect is only posted there, so this reads
        // the status at the moment of return rather than the outcome of this attempt.
        return getStatusOf(userId) == ConnectionState.CONNECTED;
    }

    public void connect(boolean isEndWorker, boolean isStopClient, Handler handler, int userId, UserContact userContact, String token, boolean isCheckConnect) {
        connectIfAllowed(isEndWorker, isStopClient, handler, userId, userContact, token, isCheckConnect);
    }

    public boolean applyUserId(int userId) {
        // Short-circuit: a connected user skips connect entirely, and connect(int) repeats the
        // same check, so the result is the same either way.
        return getStatusOf(userId) == ConnectionState.CONNECTED || connect(userId);
    }

    public boolean reconnect(int userId) {
        return connect(userId);
    }

    public boolean refreshConnection(int userId) {
        return connect(userId);
    }

    public void disconnect(int userId) {
        disconnectClient(userId);
    }

    public MqttConnection getConnection(int userId) {
        return getClientForAccount(userId);
    }

    public String getConnectionId(int userId) {
        String clientId = getClientId(userId);
        // Gives an empty string instead of null when the user has no client id.
        return clientId == null ? "" : clientId;
    }

    public ConnectionState getConnectionState(int userId) {
        return getStatusOf(userId);
    }

    public ConnectionState getState(int userId) {
        return getStatusOf(userId);
    }

    public void updateState(ConnectionState status, int userId) {
        setStatus(status, userId);
    }

    public void setUseMqtt(boolean useMqtt) {
        AccountSession.getInstance(accountId).useMqtt = useMqtt;
    }

    public void setTransportMode(TransportMode transport) {
        setSchemaChooser(transport);
    }

    /**
     * Maps a scheme prefix to a display label. The null and empty check comes first because a
     * switch on a null String throws NullPointerException, and any unlisted prefix stays Unknown.
     */
    public String getSchemeLabel(String shemaServer) {
        String address = "Unknown";
        if (shemaServer != null && !shemaServer.isEmpty()) {
            switch (shemaServer) {
                case "wss://": {
                    address = "WebSocket";
                    break;
                }
                case "ssl://": {
                    address = "Mqtt";
                    break;
                }
                case "tcp://": {
                    address = "TCP (Not Encrypt)";
                    break;
                }
            }
        }
        return address;
    }



    /**
     * Connects only when the user has a nickname, the account's network is available and the token
     * is non-empty. It then connects in the foreground unconditionally, and in the background only
     * if sync is enabled for the account. A null userContact throws NullPointerException at the
     * nickname check, and a failed check posts nothing and changes no status.
     */
    public void connectIfAllowed(final boolean isEndWorker, final boolean isStopClient, Handler handler,
                                  int userId, UserContact userContact, String token,
                                  final boolean isCheckConnect) {
        synchronized (syncLock) {
            boolean connectivity = true;
            if ((TextUtils.isEmpty(userContact.getNickname()) || !AppUtils.isNetworkAvailable(accountId) || TextUtils.isEmpty(token))) {
                connectivity = false;
            } else {
                if (CheckForeground.getInstance().isInForeground()) {
                    connectivity = true;
                } else {
                    AccountSettings.getInstance(accountId).isSyncEnabled();
                    connectivity = AccountSettings.getInstance(accountId).isSyncEnabled();
                }
            }
            if (connectivity) {
                postConnect(isEndWorker, isStopClient, handler, userId, userContact, token, isCheckConnect);
            }

        }
    }

    public void postConnect(final boolean isEndWorker, final boolean isStopClient, Handler handler,
                            int userId, UserContact userContact, String token,
                            final boolean isCheckConnect) {
        synchronized (syncLock) {
            //local variable for parameter values needed on Connect Thread
            String uuid = String.valueOf(AccountSession.getInstance(accountId).getUserId());
            String authToken = AccountSession.getInstance(accountId).getAuthToken();
            ConnectParams params = new ConnectParams(uuid, authToken, false);
            Runnable runOutboundWorker = () -> runConnect(isEndWorker, isStopClient, params, userId, userContact, token, isCheckConnect);
            // Dispatch order: the caller's handler, then the shared connection thread with zero
            // delay, and only if neither exists a synchronous run on the current thread, still
            // inside syncLock.
            if (handler != null) {
                handler.post(runOutboundWorker);
            } else {
                if (AppExecutors.connectionThread != null) {
                    AppExecutors.connectionThread.postDelayed(runOutboundWorker, 0);
                } else {
                    runConnect(isEndWorker, isStopClient, params, userId, userContact, token, isCheckConnect);
                }
            }
        }
    }


    /**
     * Installs the Paho callback only while the connection has no action listener; once
     * setActionListener has stored options this returns early, which is why runConnect sets the
     * callback first.
     */
    public final void setClientCallback(int userId, MqttCallbackListener callback) {
        String clientId = getClientId(userId);
        if (clientId == null || clientId.isEmpty())
            return;
        if (!clients.containsKey(clientId))
            return;
        if (this.getClientForAccount(userId).options != null) {
            return;
        }
        if (checkClient(clientId))
            return;
        this.getClientForAccount(userId).callback = callback;
        // With no Paho client yet, the callback is kept on the connection only.
        if (this.getClientForAccount(userId).client != null) {
            this.getClientForAccount(userId).client.setCallback(MqttCallbackAdapter.of(callback));
        }
    }

    /**
     * Records a status change for clientId. The preference is written before any check, so it can
     * hold a status that the connection itself did not take.
     */
    public void updateStatus(String clientId, ConnectionState status) {
        String currentStatus = "current status : " + clientId + " -> " + getStatusOf(AccountSession.getInstance(accountId).getUserId());
        AccountPreferences.getInstance(accountId).putValue("lastConnectionStatus", status.name());
        if (clientId != null) {
            if (getClient(clientId) == null)
                return;
            // Repeating the current status posts no event.
            if (getClient(clientId).state == status) {
                return;
            }
            // A NOINTERNET connection keeps that status when DISCONNECTED arrives: state
            // NOINTERNET with status DISCONNECTED returns here with no event and the connection
            // unchanged, though the preference now says DISCONNECTED.
            if (getClient(clientId).state == ConnectionState.NOINTERNET && status == ConnectionState.DISCONNECTED) {
                return;
            }
            if (clients.containsKey(clientId)) {
                this.clients.get(clientId).state = status;
                AccountPreferences.getInstance(accountId).putValue("lastConnectionStatus", status.name());
                SmsApp.postEventIfActive(accountId, new ConnectionEvent(accountId, status));
            } else {
                AccountPreferences.getInstance(accountId).putValue("lastConnectionStatus", status.name());
                SmsApp.postEventIfActive(accountId, new ConnectionEvent(accountId, status));
            }
        } else {
            // With no client id there is no connection to update, so only the preference and the
            // event change.
            AccountPreferences.getInstance(accountId).putValue("lastConnectionStatus", status.name());
            SmsApp.postEventIfActive(accountId, new ConnectionEvent(accountId, status));
        }
    }


    public void setStatus(ConnectionState status, int userId) {
        updateStatus(getClientId(userId), status);
    }

    /**
     * Stores the listener only when none is set yet; it becomes the Paho action listener when
     * runConnect starts the connect.
     */
    public final void setActionListener(int userId, RequestListener options) {
        String clientId = getClientId(userId);
        if (!clients.containsKey(clientId))
            return;
        if (this.getClientForAccount(userId).options != null) {
            return;
        }
        this.getClientForAccount(userId).options = options;
    }

    public void setSslAlertSchema(boolean b){
        try {
            if(b) {
                AccountSession session = AccountSession.getInstance(accountId);
                session.alertSchema = "ssl://";
                AccountPreferences.getInstance(session.accountIndex).putValue("MQTT_SERVER_ADDRESS_SCHEMA_ALERT", "ssl://");
            } else {
                AccountSession session = AccountSession.getInstance(accountId);
                session.alertSchema = "wss://";
                AccountPreferences.getInstance(session.accountIndex).putValue("MQTT_SERVER_ADDRESS_SCHEMA_ALERT", "wss://");
            }
        }catch (Exception e){
            e.toString();
            e.printStackTrace();
        }
    }

    /**
     * Same choice for the main scheme, stored in the session's mqttSchemaServer and under the
     * MQTT_SERVER_ADDRESS_SCHEMA_MAIN preference.
     */
    public void setSslMainSchema(boolean b){
        try {
            if(b) {
                AccountSession session = AccountSession.getInstance(accountId);
                session.mqttSchemaServer = "ssl://";
                AccountPreferences.getInstance(session.accountIndex).putValue("MQTT_SERVER_ADDRESS_SCHEMA_MAIN", "ssl://");
            } else {
                AccountSession session = AccountSession.getInstance(accountId);
                session.mqttSchemaServer = "wss://";
                AccountPreferences.getInstance(session.accountIndex).putValue("MQTT_SERVER_ADDRESS_SCHEMA_MAIN", "wss://");
            }
        }catch (Exception e){
            e.toString();
            e.printStackTrace();
        }
    }

    /**
     * Saves the mode's getValue in the session and in preferences; getServerChooser later uses
     * that number as an index into TransportMode.values().
     */
    public void setSchemaChooser(TransportMode transport){
        AccountSession session = AccountSession.getInstance(accountId);
        int value = session.schemaChooser = transport.getValue();
        AccountPreferences.getInstance(session.accountIndex).putValue("MQTT_SERVER_ADDRESS_SCHEMA_CHOOSER", value);
    }


    /**
     * Replaces the connection stored under clientId with a fresh Paho client built from the
     * current session host, scheme and port, after disconnecting the user's client if it is
     * registered.
     */
    public void recreateClient(int userId, String clientId) throws ClientException, MqttException {
        try {
            if (getClientId(userId) != null && !getClientId(userId).isEmpty() && clients.containsKey(clientId)) {
                ConnectionManager.getInstance(accountId).disconnectClient(userId);
            }
        } catch (Exception e) {
            e.printStackTrace();
            e.toString();
        }
        String serverHost = AccountSession.getInstance(accountId).getMqttServerAddress();
        String serverScheme = getServerScheme();
        int serverPort = getPortForScheme(serverScheme);
        AccountSession.getInstance(accountId).getMqttClientId();
        // Paho's client id comes from the session and is separate from the CLIENT:n key used in
        // clients; MqttConnection is given both.
        String clientID = AccountSession.getInstance(accountId).getMqttClientId();
        String serverURI = serverScheme + serverHost + ":" + serverPort;
        MqttAsyncClient client = new MqttAsyncClient(serverURI, clientID, store);
        clients.size();
        clients.remove(clientId);
        clients.put(clientId, new MqttConnection(clientId, clientID, serverHost, serverPort, client, !serverScheme.equals("wss://")));
        // The put comes before updateStatus so the DISCONNECTED status is applied to the new
        // entry; an entry that already reports DISCONNECTED posts no event.
        updateStatus(clientId, ConnectionState.DISCONNECTED);

    }

    /**
     * Builds a new client for the user unless one is already connected. It returns true when a
     * fresh id and connection were registered, and false when the user is already connected or any
     * step threw, such as an MqttException from buildClient. runConnect treats false as a reason
     * to tear down and retry later.
     */
    public final boolean connectAccount(int userId) {
        try {
            synchronized (syncLock) {
                boolean b = false;
                String clientId = getClientId(userId);
                if (clientId != null) {
                    try {
                        // isConnected throws when the stored connection has no Paho client; that
                        // counts as not connected here.
                        b = isConnected(clientId);
                    } catch (Exception e) {
                        b = false;
                        e.toString();
                    }
                }
                if (b) {
                    return false;
                }
                // CONNECTING is reported against the old client id, if any, before a new id
                // replaces it; with no id only the preference and event change.
                updateStatus(getClientId(userId), ConnectionState.CONNECTING);
                // An empty map needs no teardown; otherwise the user's previous client is closed
                // without force before its id is replaced.
                if (clients.size() == 0) {
                    synchronized (clients) {
                        // The new id and its entry are written in one clients-locked block, so a
                        // reader holding that lock sees both together; if buildClient throws, the
                        // new id stays without an entry and the method returns false.
                        clientIds.put(userId, generateClientId());
                        clients.put(getClientId(userId), buildClient(getClientId(userId), userId));
                    }
                } else {
                    if (getClientId(userId) != null) {
                        try {
                            closeClient(userId, getClientId(userId), false);
                        } catch (Exception ee) {
                            ee.printStackTrace();
                        }
                    }
                    synchronized (clients) {
                        clientIds.put(userId, generateClientId());
                        clients.put(getClientId(userId), buildClient(getClientId(userId), userId));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        getClientId(userId);
        return true;
    }

    /**
     * Starts a StopWorker for the user unless one is still alive or another thread holds the lock;
     * the thread name carries the current time in milliseconds.
     */
    public void startStopWorker(int userId){
        if (lock.tryLock()) {
            try {
                if (workerThread == null || !workerThread.isAlive()) {
                    try {
                        workerThread = new Thread(new StopWorker(this,userId));
                        workerThread.setName("worker-stop-"+System.currentTimeMillis());
                        workerThread.start();
                    } catch (Exception e) {
                        e.toString();
                    }
                }
            } finally {
                lock.unlock();
            }
        }
    }


    /**
     * Drops the user's client at once through Paho's disconnectForcibly, with zero quiesce time,
     * zero disconnect timeout and no DISCONNECT packet. Failures are swallowed so the finally
     * block always runs, which nulls the client, clears listeners, removes the entry and sets the
     * user's id to null under the clients lock.
     */
    public void disconnectClient(int userId) {
        String clientId = getClientId(userId);
        if (clientId == null || !clients.containsKey(clientId)) {
            return;
        }
        if (checkClient(clientId))
            return;
        try {
            clients.get(clientId).client.disconnectForcibly(0L, 0L, false);
        } catch (Exception e) {
            e.toString();
        } finally {
            this.clients.get(clientId).client = null;
            setClientCallback(userId, null);
            setActionListener(userId, null);
            synchronized (clients) {
                clients.remove(clientId);
                clientIds.put(userId, null);
            }
        }
    }

    /**
     * Like disconnectClient, but releases the Paho client through close(force) instead of a forced
     * disconnect; runConnect passes true for a stale foreground client and connectAccount false
     * before replacing one.
     */
    public final void closeClient(int userId, String clientId, boolean force) {
        if (!clients.containsKey(clientId)) {
            return;
        }
        if (checkClient(clientId))
            return;
        try {
            clients.get(clientId).client.close(force);
        } catch (Exception e) {
            e.toString();
        } finally {
            this.clients.get(clientId).client = null;
            setClientCallback(userId, null);
            setActionListener(userId, null);
            synchronized (clients) {
                clients.remove(clientId);
                clientIds.put(userId, null);
            }
        }
    }


    public final String generateClientId() {
        // Ids run from CLIENT:10 to CLIENT:30009, since nextInt(30000) gives 0 to 29999 and 10 is
        // added; nothing checks for a clash with an id already in use.
        int nextInt = 10 + this.random.nextInt(30000);
        return "CLIENT:"+nextInt;
    }

    /**
     * Creates the Paho client but does not register it; connectAccount stores the result under
     * clientId. Host, scheme and port are resolved as in recreateClient.
     */
    public final MqttConnection buildClient(String clientId, int userId) throws ClientException, MqttException {
        String serverHost = AccountSession.getInstance(accountId).getMqttServerAddress();
        String serverScheme = getServerScheme();
        int serverPort = getPortForScheme(serverScheme);
        AccountSession.getInstance(accountId).getMqttClientId();
        String        clientID        = AccountSession.getInstance(accountId).getMqttClientId();
        String        serverURI       = serverScheme + serverHost +":"+serverPort;
        MqttAsyncClient client = new MqttAsyncClient(serverURI, clientID, store);
        clients.size();
        return new MqttConnection(clientId,clientID,serverHost,serverPort, client,!serverScheme.equals("wss://"));
    }

    public void disconnectQuietly(String clientId) throws ClientException, MqttException {
        if (clients.containsKey(clientId)) {
            // Graceful disconnect with a 30-second quiesce, no user context and no callback;
            // unknown ids are ignored.
            clients.get(clientId).client.disconnect(30000L, null, null);
        }
    }

    public void sendCommand(String clientId, RequestListener requestListener, Object action, long msgId) throws Exception {
        if (clients.containsKey(clientId)) {
            // msgId goes to Paho's disconnect as the quiesce timeout in milliseconds, action as
            // the user context, and the wrapped listener as the completion callback.
            clients.get(clientId).client.disconnect(msgId, action, MqttActionAdapter.of(requestListener));
        }
    }

    /**
     * Quiesces first so pending work can finish within quiesceTimeout. It then optionally sends
     * DISCONNECT and waits. Paho always shuts the connection down, even if sending fails.
     */
    public void disconnectWithTimeout(String clientId, long quiesceTimeout, long disconnectTimeout, boolean afterDisconnect, boolean needDisconnect) throws Exception {
        if (clients.containsKey(clientId)) {
            clients.get(clientId).client.disconnectForcibly(quiesceTimeout, disconnectTimeout, needDisconnect);
            if (afterDisconnect) {
                updateStatus(clientId, ConnectionState.DISCONNECTED);
            }
        }
    }

    /**
     * Runs the connect sequence. With no network it sets NOINTERNET and stops. In the foreground a
     * connected or connecting user is left alone; otherwise the old client is closed by force, and
     * isStopClient adds a graceful disconnect and a forced teardown. When connectAccount registers
     * a new client, listeners are installed and an asynchronous Paho connect starts; when it does
     * not, the user is disconnected and postConnect is retried after one second. Every exception
     * is swallowed.
     */
    public final void runConnect(final boolean isEndWorker, boolean isStopClient, ConnectParams params,
                            int userId, UserContact userContact, String token,
                            final boolean isCheckConnect) {
            try {
                if (!AppUtils.isNetworkAvailable(accountId)) {
                    updateStatus(getClientId(userId), ConnectionState.NOINTERNET);
                    return;
                }
                String startLine = " Start -> stattus : " + getStatus(userId) + " , isDoze : " + String.valueOf(ReceiverManager.getInstance().isDeviceIdle(SmsApp.appContext));
                try {
                    if (CheckForeground.getInstance().isInForeground()) {
                        if (getStatus(userId) == ConnectionState.CONNECTED) return;
                        if (getStatus(userId) == ConnectionState.CONNECTING) return;
                        closeClient(userId, getClientId(userId), true);
                    }
                } catch (Exception r) {
                    r.printStackTrace();
                    r.toString();
                }

                if (isStopClient) {
                    try {
                        disconnectQuietly(getClientId(userId));
                    } catch (Exception r) {
                        r.toString();
                    }
                    disconnectClient(userId);
                }
                if (connectAccount(userId)) {
                    // Reported again because the id changed inside connectAccount, so this status
                    // lands on the new connection's entry.
                    updateStatus(getClientId(userId), ConnectionState.CONNECTING);
                    String clientId = getClientId(userId);
                    if (clients.containsKey(clientId)) {
                        if (checkClient(clientId)) return;
                    }
                    // Callback before listener: setClientCallback returns early once an action
                    // listener is set.
                    this.setClientCallback(userId, new MqttConnectionListener(accountId, userId, token, userContact, isEndWorker, isCheckConnect));
                    this.setActionListener(userId, new ConnectCallback(accountId, userId, token, userContact, isEndWorker));
                    boolean isClean = params.cleanSession;
                    // The connect is asynchronous; the application context goes in as the user
                    // context and the stored action listener receives the result.
                    getClientForAccount(userId).client.connect(getClientConnectOptions(params).toMqttConnectOptions(),
                            SmsApp.appContext, MqttActionAdapter.of(getClientForAccount(userId).options));
                    // Messages reload right after the connect request, not after it succeeds.
                    MessageController.getInstance(accountId).reloadMessages();
                } else {
                    this.disconnectClient(userId);
                    // The retry reads user, contact and token from the session again and posts
                    // with isEndWorker, isStopClient and isCheckConnect all true.
                    getHandlerBridge().postDelayed(() -> ConnectionManager.getInstance(accountId).
                            postConnect(true, true, ConnectionManager.getInstance(accountId).getHandlerBridge().handler,
                                    AccountSession.getInstance(accountId).getUserId(),
                                    ContactsController.getInstance(accountId).getCurrentUser(),
                                    AccountSession.getInstance(accountId).getAuthToken(),
                                    true), 1000L);
                }
            } catch (Exception r) {
                r.toString();
            }
    }

    public final int getPortForScheme(String shemaServer) {
        int port;
        switch (shemaServer) {
            case "wss://":
                port = 443;
                break;
            case "ssl://":
                port = ApiConfig.mqttPort(8883);
                break;
            case "tcp://":
                port = 1883;
                break;
            default:
                port = 8883;
                break;
        }
        return  port;
    }

    public final String getServerScheme() {
        String address;
        if (AppConfig.getInstance().enableCache) {
            // chosen by the transport mode's position in its enum
            switch (getServerChooser().ordinal()) {
                case 0: {
                    address = getDefaultScheme();
                    break;
                }
                case 1: {
                    address = getAlertScheme();
                    break;
                }
                case 2: {
                    address = "wss://";
                    break;
                }
                case 4: {
                    address = "tcp://";
                    break;
                }
                default: {
                    address = "ssl://";
                    break;
                }
            }
        } else {
            address = "tcp://";
        }
        return address;
    }

    public String getDefaultScheme(){
        return AccountSession.getInstance(accountId).getMqttSchemaServer("ssl://");
    }

    public String getAlertScheme(){
        AccountSession session = AccountSession.getInstance(accountId);
        if (TextUtils.isEmpty(session.alertSchema)) {
            session.alertSchema = AccountPreferences.getInstance(session.accountIndex).prefs.getString("MQTT_SERVER_ADDRESS_SCHEMA_ALERT", "wss://");
        }
        return session.alertSchema;
    }



    /**
     * A schemaChooser of -1 marks it unloaded; it is then read from preferences, with
     * SERVER_CHOOSE's value as the default, and cached on the session. The number must be a valid
     * index into TransportMode.values(), or the array access throws
     * ArrayIndexOutOfBoundsException.
     */
    public TransportMode getServerChooser(){
        TransportMode[] modes = TransportMode.values();
        AccountSession session = AccountSession.getInstance(accountId);
        int value = TransportMode.SERVER_CHOOSE.getValue();
        if (session.schemaChooser == -1) {
            session.schemaChooser = AccountPreferences.getInstance(session.accountIndex).prefs.getInt("MQTT_SERVER_ADDRESS_SCHEMA_CHOOSER", value);
        }
        return modes[session.schemaChooser];
    }



    /**
     * Returns null for unknown ids, null included.
     */
    public final MqttConnection getClient(String clientId) {
        if (clients.containsKey(clientId)) {
            return clients.get(clientId);
        }
        return null;
    }

    /**
     * Null when the user never had a client, or after disconnectClient or closeClient cleared it.
     */
    public String getClientId(int userId) {
        synchronized (clients) {
            String cl = clientIds.get(userId);
            cl = clientIds.get(userId);
            return cl;
        }
    }

    public MqttConnection getClientForAccount(int userId) {
        MqttConnection client = null;
        if (getClientId(userId) != null && !getClientId(userId).isEmpty()) {
            client = getClient(getClientId(userId));
        }
        return client;
    }


    /**
     * Unlike getStatusOf, reports NOINTERNET whenever the account's network is down, whatever the
     * stored state. The parameter is looked up in clientIds as a user id, while the network check
     * uses the field accountId.
     */
    public ConnectionState getStatus(int accountId) {
        if (!AppUtils.isNetworkAvailable(this.accountId)) {
            return ConnectionState.NOINTERNET;
        } else {
            try {
                if (getClient(getClientId(accountId)) != null) {
                    return getClient(getClientId(accountId)).state;
                } else {
                    return ConnectionState.DISCONNECTED;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return ConnectionState.DISCONNECTED;
            }
        }
    }


    /**
     * Returns AppExecutors.connectionThread, which postConnect treats as possibly null.
     */
    public CallThread getHandlerBridge() {
        return AppExecutors.connectionThread;
    }

    /**
     * Returns the stored state as it is, with DISCONNECTED for a user without an id or connection
     * and for any exception.
     */
    public ConnectionState getStatusOf(int userId) {
        if (getClientId(userId) == null || getClientId(userId).isEmpty()) {
            return ConnectionState.DISCONNECTED;
        }
        try {
            if (getClient(getClientId(userId)) != null) {
                return getClient(getClientId(userId)).state;
            } else {
                return ConnectionState.DISCONNECTED;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return ConnectionState.DISCONNECTED;
        }
    }


    public void addAttempts(int attempts) {
      this.attempts = this.attempts + attempts;
    }

    /**
     * Builds options from the captured params: 60-second keep-alive and connect timeout,
     * cleanSession from the params, up to 1024 in-flight messages, and no automatic reconnect, so
     * reconnecting is left to this class. A username that is only whitespace throws
     * IllegalArgumentException, a null username is allowed, and a null password throws
     * NullPointerException.
     */
    public final ConnectOptions getClientConnectOptions(ConnectParams connectParams) {
        ConnectOptions connectOptions = new ConnectOptions();
        connectOptions.keepAlive = 60;
        connectOptions.connectionTimeout = 60;
        connectOptions.cleanSession = connectParams.cleanSession;
        connectOptions.automaticReconnect = false;
        connectOptions.maxInflight = 1024;
        String userName = connectParams.userName;
        String password = connectParams.password;
        if (userName != null && userName.trim().equals("")) {
            throw new IllegalArgumentException();
        }
        connectOptions.userName = userName;
        connectOptions.password = password.toCharArray();
         // When AppConfig sizes is non-empty, a TLS socket factory backed by SystemTrustManager is
         // set; if TLS setup fails, the error is only logged and no socket factory is set.
         if (AppConfig.getInstance().sizes.length > 0) {
             try {
                 CertificateManager.getInstance();
                 TrustManager[] trustManager = new TrustManager[]{new SystemTrustManager()};
                 SSLContext sslContext = SSLContext.getInstance("TLS");
                 // No key managers and the default SecureRandom, so no client certificate is
                 // presented.
                 sslContext.init(null, trustManager, null);
                 connectOptions.socketFactory = sslContext.getSocketFactory();
             } catch (NoSuchAlgorithmException e) {
                 e.toString();
                 e.printStackTrace();
             } catch (KeyManagementException e) {
                 e.toString();
                 e.printStackTrace();
             }

         }
        return connectOptions;
    }


    /**
     * Asks Paho for the live connection state; a registered entry whose client is null throws
     * NullPointerException, which connectAccount treats as not connected.
     */
    public final boolean isConnected(String clientId) {
        if (clients.containsKey(clientId)) {
            if (checkClient(clientId))
                return false;
            return clients.get(clientId).client.isConnected();

        }
        return false;
    }


    public boolean isClientIdle(int userId) {
        boolean res = false;
        synchronized (clients) {
            if (clients.containsKey(getClientId(userId))) {
                this.clients.get(getClientId(userId));
                if (this.clients.get(getClientId(userId)).client == null) {
                    res = false;
                } else {
                    res = false;
                }
            }
        }
        return res;
    }


}
