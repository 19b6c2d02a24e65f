/*
 * An immutable pairing of an account id with the ConnectionState that account moved into.
 */
package unnamed;

public class ConnectionEvent {
    public final int accountId;
    public final ConnectionState state;

    public ConnectionEvent(int accountId, ConnectionState state) {
        this.accountId = accountId;
        this.state = state;
    }
}
