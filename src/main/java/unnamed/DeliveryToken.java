package unnamed;

/**
 * Token of a published message, handed to deliveryComplete once the broker has it.
 */
public interface DeliveryToken extends MqttActionToken {
}
