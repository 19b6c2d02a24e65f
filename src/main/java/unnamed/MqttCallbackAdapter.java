/*
 * Adapts paho's MqttCallback to the app's MqttCallbackListener. Connection loss is passed straight
 * on, delivery tokens are wrapped in Delivery, and each arrived message is copied into a
 * BinaryPayload before it is forwarded. The static of returns null for a null listener, so no
 * callback is installed in that case.
 */
package unnamed;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttMessage;

/**
 * Hands paho's connection callbacks to the app's MqttCallbackListener.
 */
public class MqttCallbackAdapter implements MqttCallback {

    public static class Delivery implements DeliveryToken {
        public final IMqttDeliveryToken token;

        public Delivery(IMqttDeliveryToken token) {
            this.token = token;
        }
    }

    public final MqttCallbackListener listener;

    public MqttCallbackAdapter(MqttCallbackListener listener) {
        this.listener = listener;
    }

    public static MqttCallback of(MqttCallbackListener listener) {
        return listener == null ? null : new MqttCallbackAdapter(listener);
    }

    @Override
    public void connectionLost(Throwable cause) {
        listener.connectionLost(cause);
    }

    @Override
    public void messageArrived(String topic, MqttMessage message) throws Exception {
        // The payload bytes become the payload's data and the QoS becomes its mode; the topic is
        // passed beside the payload.
        BinaryPayload payload = new BinaryPayload();
        payload.setData(message.getPayload());
        payload.setMode(message.getQos());
        listener.messageArrived(topic, payload);
    }

    @Override
    public void deliveryComplete(IMqttDeliveryToken token) {
        listener.deliveryComplete(new Delivery(token));
    }
}
