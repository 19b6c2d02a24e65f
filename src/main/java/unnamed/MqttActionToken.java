package unnamed;

/**
 * Token of an MQTT action, handed to a RequestListener when the action ends.
 */
public interface MqttActionToken {
}
