/*
 * Final AppException subtype offering constructors for a message, a message with a cause, or a
 * cause alone.
 */
package unnamed;

public final class WrapperException extends AppException{
	public WrapperException(String detailMessage) {
        super(detailMessage);
    }

    public WrapperException(String message, Throwable cause) {
        super(message, cause);
    }

    public WrapperException(Throwable cause) {
        super(cause);
    }
}
