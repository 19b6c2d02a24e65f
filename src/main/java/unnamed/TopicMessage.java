package unnamed;

import org.eclipse.paho.client.mqttv3.MqttMessage;

/**
 * A message to publish; retained is a plain field here.
 */
public class TopicMessage extends MqttMessage {
    public boolean retained;

    public void ensureMutable() {
        checkMutable();
    }

    @Override
    public boolean isRetained() {
        return retained;
    }
}
