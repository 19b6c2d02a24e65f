package unnamed;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttMessage;

/**
 * Callbacks for connection loss, delivery confirmation and incoming messages.
 */
public interface MqttCallbackListener extends MqttCallback {
    void connectionLost(Throwable th);

    void deliveryComplete(IMqttDeliveryToken deliveryToken);

    /**
     * May throw so a failed handling can be reported to the caller.
     */
    void messageArrived(String str, MqttMessage receivedMessage) throws Exception;
}
