package unnamed;

public interface ConnectionListener2 extends MqttCallbackListener {
    /**
     * This adds a connection-complete callback that every implementer must provide.
     */
    void connectComplete(boolean reconnect, String serverUri);
}
