/*
 * Wraps a failure from non-Glide code as an unchecked exception, keeping the cause.
 */
package unnamed;

public final class NonGlideException extends RuntimeException {
    public NonGlideException(Throwable cause) {
        super("Unexpected exception thrown by non-Glide code", cause);
    }
}
