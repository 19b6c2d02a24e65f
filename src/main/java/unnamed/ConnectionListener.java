/*
 * A single callback, connected(), for code that waits on a connection.
 */
package unnamed;

public interface ConnectionListener {
    void connected();
}
