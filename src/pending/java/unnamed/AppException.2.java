package unnamed;

/**
 * Unchecked, so callers need not declare it.
 */
public class AppException extends RuntimeException {

    public AppException(String message) {
        super(message);
    }

}
