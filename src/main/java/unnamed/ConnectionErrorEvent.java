package unnamed;

/** Bus event posted when a transfer loses its connection. */
public class ConnectionErrorEvent {
}
