/*
 * Callback for one MQTT client channel of an account. On a lost connection it resets transport
 * choice to SERVER_CHOOSE unless the user picked it, reloads messages, broadcasts MQTTISCONNECT,
 * posts an AccountRunnable, marks the client DISCONNECTED, tears the client down and reconnects if
 * the account still needs it. Arriving messages go to the message queue; delivery confirmations
 * are ignored.
 */
package unnamed;

import android.content.Intent;

import com.pelbenix.messenger.app.CheckForeground;
import com.pelbenix.messenger.app.SmsApp;

public class MqttConnectionListener implements MqttCallbackListener {

    public int accountId;
    /**
     * channelId selects the client inside ConnectionManager; session, host and retryOnFailure are
     * passed unchanged to tryConnect when reconnecting.
     */
    public int channelId;
    public String host;
    public UserContact session;
    public boolean cleanSession;
    public boolean retryOnFailure;

    public MqttConnectionListener(int accountId, int channelId,
                                  String host, UserContact session,
                                  boolean cleanSession, boolean retryOnFailure){
        this.accountId = accountId;
        this.channelId = channelId;
        this.host = host;
        this.session = session;
        this.cleanSession = cleanSession;
        this.retryOnFailure = retryOnFailure;
    }

    @Override
    public void connectionLost(Throwable cause) {
        cause.toString();
        Thread.currentThread().getName();
        // A transport mode chosen by the user is kept; any other mode is reset to SERVER_CHOOSE.
        if (ConnectionManager.getInstance(accountId).getServerChooser()
                != TransportMode.USER_CHOOSE) {
            ConnectionManager.getInstance(accountId).setSchemaChooser(
                    TransportMode.SERVER_CHOOSE);
        }
        // A reload failure is swallowed so the teardown and reconnect steps still run.
        try {
            MessageController.getInstance(accountId).reloadMessages();
        }catch (Exception e){
            e.toString();
        }

        Intent intent = new Intent();
        intent.setAction("MQTTISCONNECT");
        intent.putExtra("currentAccount",accountId);
        SmsApp.appContext.sendBroadcast(intent);

        AccountRunnable accountRunnable = new AccountRunnable(accountId, null, 2);
        MessageController.getInstance(accountId);
        AppExecutors.stageQueue.postDelayed(accountRunnable, 0L);

        // Status is set to DISCONNECTED before teardown, using the client id looked up for this
        // channel.
        ConnectionManager.getInstance(accountId).updateStatus(
                ConnectionManager.getInstance(
                        accountId).getClientId(channelId),
                ConnectionState.DISCONNECTED);

        // Teardown runs only while a client is still registered for the channel; the timed
        // disconnect and disconnectClient sit in separate try blocks, so a failure in the first
        // still lets the second run.
        if (ConnectionManager.getInstance(accountId).getClientId(channelId)!=null) {
            try {
                ConnectionManager.getInstance(accountId).disconnectWithTimeout(
                        ConnectionManager.getInstance(
                                accountId).getClientId(channelId),
                        0L, 500L, false, false);

            } catch (ClientException exception){
                exception.printStackTrace();
                exception.toString();

            }
            catch (Exception e) {
                e.toString();
                e.printStackTrace();
            }
            try {
                ConnectionManager.getInstance(accountId).disconnectClient(
                        channelId);
            } catch (Exception e) {
                e.toString();
                e.printStackTrace();
            }
        }
        // reconnect right away when the app may still use the connection
        if (AppUtils.isAccountActive(accountId) &&
                !ReceiverManager.getInstance().isDeviceIdle(SmsApp.appContext)
                && (AccountSettings.getInstance(accountId).isSyncEnabled() ||
                CheckForeground.getInstance().isInForeground())) {
            // Any exception from tryConnect is printed and swallowed; no further retry is
            // scheduled in this method.
            try {
                ReceiverManager.getInstance().isDeviceIdle(SmsApp.appContext);
                AppUtils.isAccountActive(accountId);

                ConnectionManager connectionManager = ConnectionManager.getInstance(accountId);
                ConnectionManager.getInstance(accountId);
                connectionManager.tryConnect(AppExecutors.connectionThread.handler,
                        channelId,session,host,retryOnFailure);

            } catch (Exception e) {
                e.printStackTrace();
                e.toString();
            }
        }
    }

    @Override
    public void messageArrived(String topic, BinaryPayload message)
            throws Exception {
        // The message is not handled on the callback thread; MessageArrivedRunnable gets this
        // listener, the payload and the topic on messageQueue.
        AppExecutors.messageQueue.postDelayed(new MessageArrivedRunnable(this,message,topic), 0L);
    }

    @Override
    public void deliveryComplete(DeliveryToken token) {

    }
}
