/*
 * Transport selection modes, each carrying a fixed int code from 0 to 4 that matches its
 * declaration order.
 */
package unnamed;

public enum TransportMode {

    SERVER_CHOOSE(0),
    USER_CHOOSE(1),
    FORCE_WSS(2),
    FORCE_MQTT(3),
    FORCE_TCP(4);

    private final int VALUE;

    TransportMode(int value) {
        VALUE = value;
    }

    public int getValue() {
        return VALUE;
    }
}
