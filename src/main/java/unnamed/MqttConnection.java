/*
 * Groups an MQTT async client with a connection state that starts as DISCONNECTED, plus option and
 * callback slots. The constructor stores only the client.
 */
package unnamed;

import org.eclipse.paho.client.mqttv3.MqttAsyncClient;

public class MqttConnection {

    public MqttAsyncClient client;
    public ConnectionState state = ConnectionState.DISCONNECTED;
    public RequestListener options;
    public MqttCallbackListener callback;

    public MqttConnection(String brokerUrl, String clientId, String clientSessionId, int keepAliveSec, MqttAsyncClient client, boolean cleanStart) {
        this.client = client;
    }

}
