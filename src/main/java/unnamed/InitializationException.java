/*
 * With a non-null cause, the message becomes "Exception while initializing " plus the message and
 * the cause's text. With a null cause, the message is used unchanged.
 */
package unnamed;

@SuppressWarnings("serial")
public class InitializationException extends RuntimeException {
    public Throwable	cause;

    public InitializationException(String message, Throwable cause) {
        super(cause==null? message : ("Exception while initializing " + message + ": " + cause));
        this.cause = cause;
    }

    @Override
    public Throwable getCause() {
        return cause;
    }
}
