/*
 * Adds no behaviour to AppException; each constructor passes its message, cause, or both straight
 * up.
 */
package unnamed;

public final class IoFailureException extends AppException {
    public IoFailureException(String message) {
        super(message);
    }

    public IoFailureException(Throwable cause) {
        super(cause);
    }

    public IoFailureException(String message, Throwable cause) {
        super(message, cause);
    }
}
