package unnamed;

/**
 * Unchecked exception, so callers need no throws clause.
 */
public class AppException extends RuntimeException {
    public AppException(String str) {
        super(str);
    }

    public AppException(String str, Throwable th) {
        super(str, th);
    }

    public AppException(Throwable th) {
        super(th);
    }
}
