package unnamed;

public interface MqttConnectCompleteListener extends MqttCallbackListener {
    /**
     * This adds a connection-complete callback that every implementer must provide.
     */
    void connectComplete(boolean reconnect, String serverUri);
}
