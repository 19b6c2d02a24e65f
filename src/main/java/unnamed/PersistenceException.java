/*
 * ClientException subtype built from a reason code or a cause, both passed to super.
 */
package unnamed;

public class PersistenceException extends ClientException {

    public PersistenceException(int reasonCode) {
        super(reasonCode);
    }

    public PersistenceException(Throwable cause) {
        super(cause);
    }
}
