/*
 * Callback contract for connection loss, delivery completion and arriving messages, where message
 * handling may throw.
 */
package unnamed;

public interface MqttCallbackListener {
    void connectionLost(Throwable th);

    void deliveryComplete(DeliveryToken deliveryToken);

    void messageArrived(String str, BinaryPayload receivedMessage) throws Exception;
}
