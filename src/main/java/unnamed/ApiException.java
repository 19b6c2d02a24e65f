/*
 * Unchecked exception carrying a message and, optionally, a cause.
 */
package unnamed;

public class ApiException extends RuntimeException {

    public ApiException(String message) {
        super(message);
    }

    public ApiException(String message, Throwable cause) {
        super(message, cause);
    }
}
