package unnamed;

import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;

public interface ConnectionListener2 extends MqttCallbackListener, MqttCallbackExtended {
    /**
     * This adds a connection-complete callback that every implementer must provide.
     */
    void connectComplete(boolean reconnect, String serverUri);
}
