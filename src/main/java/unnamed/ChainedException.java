/*
 * ClientException subtype built from either a reason code or a wrapped cause.
 */
package unnamed;

public class ChainedException extends ClientException {
    public ChainedException(int reason) {
        super(reason);
    }

    public ChainedException(Throwable cause) {
        super(cause);
    }
}
