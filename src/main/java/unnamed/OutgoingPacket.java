package unnamed;

import org.eclipse.paho.client.mqttv3.MqttMessage;

/**
 * One chat action as an MQTT message; the action's priority is its QoS.
 */
public class OutgoingPacket extends MqttMessage {
    public boolean compressed;

    public void setPriority(int priority) {
        setQos(priority);
    }

    public void prepare() {
        clearPayload();
        setRetained(false);
    }

    public void setBody(byte[] body) {
        setPayload(body);
    }
}
